/*
 * Contract for a paged group search in which one pair of methods loads filtered groups and another
 * loads collected groups. The boolean forms load page one, and the int forms take a load status
 * and a page number.
 */
package com.solvarex.captain.presenter.guide;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.guide.FindGroupView;

public interface FindGroupPresenter extends MvpLoadMorePresenter<FindGroupView> {
	void loadGroup(boolean pullToRefresh, String type, String fromCity, String toCity, String tripNumMax, String tripNumMin,
			String priceMax, String priceMin, String startDate);

	void loadCollectGroup(boolean pullToRefresh);
	void loadGroup(int loadStatus, int currentPage, String type, String fromCity, String toCity, String tripNumMax, String tripNumMin,
			String priceMax, String priceMin, String startDate);
	void loadCollectGroup(int loadStatus, int currentPage);
}
