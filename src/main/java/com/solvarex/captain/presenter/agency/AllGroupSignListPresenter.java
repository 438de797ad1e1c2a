/*
 * Paged-list contract for leaders signed up with an agency: loading with or without
 * pull-to-refresh, and removing one entry.
 */
package com.solvarex.captain.presenter.agency;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.agency.AllGroupSignListView;

public interface AllGroupSignListPresenter extends MvpLoadMorePresenter<AllGroupSignListView> {
    public void loadAllSignedLeaders(boolean pullToRefresh);

    public void deleteItem(String leaderId);
}
