/*
 * Contract for submitting schedule changes over a date range: modifying, releasing or deleting the
 * schedule between a start date and an end date.
 */
package com.solvarex.captain.presenter.guide;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.guide.ReleaseScheduleView;

public interface ReleaseSchedulePresenter extends MvpPresenter<ReleaseScheduleView> {

	void modifySchedule(String startDate, String endDate);
	void releaseSchedule(String startDate, String endDate);
	void deleteSchedule(String startDate, String endDate);

}
