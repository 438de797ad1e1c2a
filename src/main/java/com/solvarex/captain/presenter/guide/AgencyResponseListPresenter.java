/*
 * Contract for a paged list of agency responses that can reload its first page and delete one
 * entry.
 */
package com.solvarex.captain.presenter.guide;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.guide.AgencyResponseListView;

public interface AgencyResponseListPresenter extends MvpLoadMorePresenter<AgencyResponseListView> {
	void loadAgencyResponseGroups(boolean pullToRefresh);
	void deleteItem(String tripLeaderId);
}
