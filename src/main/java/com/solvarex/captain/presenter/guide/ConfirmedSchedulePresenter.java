/*
 * Contract for loading the detail of one trip group by its trip id, with a pull-to-refresh flag.
 */
package com.solvarex.captain.presenter.guide;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.guide.ConfirmedScheduleView;

public interface ConfirmedSchedulePresenter extends MvpPresenter<ConfirmedScheduleView> {
	void fetchGroupDetail(boolean pullToRefresh, String tripId);
}
