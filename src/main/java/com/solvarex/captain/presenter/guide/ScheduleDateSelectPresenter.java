/*
 * Contract for fetching the leader's upcoming schedule dates, with a pull-to-refresh flag.
 */
package com.solvarex.captain.presenter.guide;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.guide.ScheduleDateSelectView;

public interface ScheduleDateSelectPresenter extends MvpPresenter<ScheduleDateSelectView> {
	void fetchFutureScheduleDate(boolean pullToRefresh);
}
