/*
 * Paged list of leaders signed up to a trip, with a reload entry point and per-item deletion.
 */
package com.solvarex.captain.presenter.agency;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.agency.GroupSignListView;

public interface GroupSignListPresenter extends MvpLoadMorePresenter<GroupSignListView> {

    void loadSignedLeaders(boolean pullToRefresh);

    void deleteItem(String tripLeaderId);
}
