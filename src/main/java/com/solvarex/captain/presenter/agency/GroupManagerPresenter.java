/*
 * Paged group-list contract in which every load carries a search key, chosen either by a refresh
 * flag or by explicit status and page.
 */
package com.solvarex.captain.presenter.agency;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.agency.GroupManagerView;

public interface GroupManagerPresenter extends MvpLoadMorePresenter<GroupManagerView> {
    public void loadGroup(boolean pullToRefresh, String searchKey);

    public void loadGroup(int loadStatus, int currentPage, String searchKey);
}
