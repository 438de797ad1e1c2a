/*
 * Contract for a paged schedule list whose first page can be loaded with or without
 * pull-to-refresh.
 */
package com.solvarex.captain.presenter.guide;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.guide.ScheduleManagerView;

public interface ScheduleManagerPresenter extends MvpLoadMorePresenter<ScheduleManagerView> {
	void fetchSchedules(boolean pullToRefresh);
}
