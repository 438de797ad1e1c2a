/*
 * Loads a leader's future schedule through ScheduleModel and turns it into a sorted list of
 * CustomCalendar entries for a load-more ScheduleManagerView. Every fetch path goes through
 * fetchSchedules(int,int), which records the load status and asks the model.
 * onEvent(ScheduleListEvent) then converts the schedule in a TaskHelper job and hands the list to
 * viewSwitch. Calendar changes and successful group applications make the view reload.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.agency.ApplyGroupSuccEvent;
import com.solvarex.captain.model.entity.FutureSchedule;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.guide.ScheduleModel;
import com.solvarex.captain.model.guide.ScheduleModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.ui.common.CalendarChangedEvent;
import com.solvarex.captain.ui.view.CalendarFurtureListAdapter;
import com.solvarex.captain.ui.view.CustomCalendar;
import com.solvarex.captain.view.guide.ScheduleManagerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ScheduleManagerPresenterImpl extends MvpLoadMoreCommonPresenter<ScheduleManagerView, List<CustomCalendar>> implements ScheduleManagerPresenter {

    ScheduleModel mModel;
    String leaderId;

    public ScheduleManagerPresenterImpl(Context context){
        // Defaults to the leader id of the user stored in SPUtils, so a stored user with a leader
        // must exist before this runs.
        this(context,SPUtils.getUser(context).getLeader().getLeaderId());
    }
    public ScheduleManagerPresenterImpl(Context context,String leaderId) {
        super(context,new ArrayList<>());
        this.mModel = new ScheduleModelImpl(mCtx);
        this.leaderId =leaderId;
    }

    @Override
    public void fetchSchedules(boolean pullToRefresh) {
       // 0: normal load, 1: pull to refresh
       if(!pullToRefresh) {
           fetchSchedules(0, 1);
       }else{
           fetchSchedules(1, 1);
       }
    }

    /**
     * loadStatus is 0 for a normal load, 1 for pull to refresh and 2 for load more, per the
     * callers; only 0 shows the view's loading state.
     */
    public void fetchSchedules(int loadStatus, int currentPage) {
        this.mLoadStatus = loadStatus;
        if(this.mLoadStatus == 0){
            getView().showLoading(false);
        }

        User mUser = SPUtils.getUser(mCtx);
        // The answer arrives as a ScheduleListEvent handled in onEvent rather than as a return
        // value.
        mModel.fetchFutureScheduleDate(mUser,leaderId);
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        // 2: load more
        fetchSchedules(2,currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchSchedules(2,currentPage);
    }


    /**
     * Status 0 shows content and converts the schedule; status 1 shows the error; any other
     * status, or a detached view, does nothing.
     */
    public void onEvent(final ScheduleModelImpl.ScheduleListEvent event) {
        if(getView()!= null) {
            // 成功
            if (event.getStatus() == 0) {
                getView().showContent();
                // This is only an initial capacity, taken from the schedule data's key count;
                // getDateList returns every entry of the future-year map.
                final List<CustomCalendar> customCalendarList = new ArrayList<CustomCalendar>(event.getSchedule().getData().keySet().size());
                new TaskHelper(new TaskHelper.LightWork() {
                    @Override
                    public void onBackground() {
                        FutureSchedule fs = event.getSchedule();
                        customCalendarList.addAll(getDateList(fs));
                    }

                    @Override
                    public void onUi() {
                        viewSwitch(customCalendarList, event.getStatus(), event.getMsg());
                    }
                }).doLightWork();


            }else if (event.getStatus() == 1) {
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }

    /**
     * Builds a map of CustomCalendar entries from the server date and passes it with the schedule
     * data to generateCustomDates. It then returns all the map's values sorted by CustomCalendar's
     * natural order, with holidays filled in on the sorted list.
     */
    public List<CustomCalendar> getDateList(FutureSchedule futureSchedule)
    {
        Map<String, CustomCalendar> furtureYearCustomCalendars
                = CalendarFurtureListAdapter.getFurtureYearCustomCalendars(futureSchedule.getServerDate());
        CustomCalendar.generateCustomDates(futureSchedule
                .getData(), furtureYearCustomCalendars);
        List<CustomCalendar> calendars = new ArrayList<CustomCalendar>(furtureYearCustomCalendars.size());
        calendars.addAll(furtureYearCustomCalendars.values());
        Collections.sort(calendars);
        CalendarFurtureListAdapter.fillHolidays(calendars);
        return calendars;
    }

    public void onEvent(CalendarChangedEvent event){
        if(getView()!= null){
            getView().reload();
        }
    }

    public void onEvent(ApplyGroupSuccEvent event){
        if(getView()!= null){
            getView().reload();
        }
    }
}
