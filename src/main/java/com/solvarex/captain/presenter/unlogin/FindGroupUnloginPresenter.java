/*
 * Paged loading of groups, filtered by departure city, with a separate load-status form and a
 * refresh form.
 */
package com.solvarex.captain.presenter.unlogin;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.guide.FindGroupView;

public interface FindGroupUnloginPresenter extends MvpLoadMorePresenter<FindGroupView> {
    void loadGroup(int loadStatus, int currentPage, String fromCity);

    void loadGroup(boolean pullToRefresh, String fromCity);
}
