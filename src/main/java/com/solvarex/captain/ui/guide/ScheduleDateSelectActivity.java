/*
 * Shows a set of calendars built from the future schedule the presenter fetches, lets the user
 * pick one day or a range, and returns the choice as "startDate" and "endDate" extras. Loading
 * starts in onViewCreated. The presenter delivers a FutureSchedule to setData, which builds the
 * calendar list and then attaches calendar views to the container. The chooser callbacks write the
 * three date string fields, and commitOnClick reads them to decide what to return.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.FutureSchedule;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.presenter.guide.ScheduleDateSelectPresenter;
import com.solvarex.captain.presenter.guide.ScheduleDateSelectPresenterImpl;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.MvpLceBaseFragment;
import com.solvarex.captain.ui.view.CalendarCard;
import com.solvarex.captain.ui.view.CalendarFurtureListAdapter;
import com.solvarex.captain.ui.view.CustomCalendar;
import com.solvarex.captain.view.guide.ScheduleDateSelectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ScheduleDateSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        toFragment(R.id.fragment_container, new ScheduleDateSelectFragment(), getLocalClassName());
    }

    public static class ScheduleDateSelectFragment extends MvpLceBaseFragment<ViewGroup, FutureSchedule, ScheduleDateSelectView, ScheduleDateSelectPresenter> implements ScheduleDateSelectView {

        @InjectView(R.id.container)
        ViewGroup container;

        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        /**
         * setData replaces this list as a whole; it holds nothing until the first load.
         */
        List<CustomCalendar> dateList = new ArrayList<>();

        /**
         * Set from the chooser callbacks through DateUtils.formatDate. A single-day pick clears
         * startDate and endDate, while a range pick sets both ends and leaves selectedDate as it
         * was.
         */
        String selectedDate;
        String startDate;
        String endDate;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            tvTitle.setText("选择日期");

            // false marks this as the first load, not a pull-to-refresh; the flag goes straight to
            // the presenter.
            loadData(false);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_schedule_date_select;
        }

        @Override
        public ScheduleDateSelectPresenter createPresenter() {
            return new ScheduleDateSelectPresenterImpl(getActivity());
        }

        @Override
        public void setData(final FutureSchedule futureSchedule) {
            // The calendar list is built in the onBackground step and the views in the onUi step;
            // onUi reads dateList, so it relies on onBackground having assigned the field first.
            new TaskHelper(new TaskHelper.LightWork() {
                @Override
                public void onBackground() {
                    dateList = getDateList(futureSchedule);
                }

                @Override
                public void onUi() {
                    //noinspection ResourceType
                    CalendarFurtureListAdapter clv = new CalendarFurtureListAdapter(getActivity(), dateList, container, new CalendarCard.OnDateChooseListener() {
                        @Override
                        public void onDateIntervalChoose(Date firstDate, Date lastDate) {
                            startDate = DateUtils.formatDate(firstDate);
                            endDate = DateUtils.formatDate(lastDate);
                            LogUtils.i("choose date Interval --> " + DateUtils.formatDate(firstDate) + ":" + DateUtils.formatDate(lastDate));
                        }

                        @Override
                        public void onDateChoose(Date date) {
                            // Clearing the range matters because commitOnClick prefers a range
                            // whenever both ends are set; without this, an earlier range would win
                            // over the newer single day.
                            startDate = endDate = null;
                            selectedDate = DateUtils.formatDate(date);
                            LogUtils.i("choose date --> " + DateUtils.formatDate(date));
                        }

                        @Override
                        public void onClickStatusDay(StatusDate statusDate) {

                        }
                    }, true, false);
                    clv.attachCalendars();
                }
            }).doLightWork();
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            presenter.fetchFutureScheduleDate(pullToRefresh);
        }

        /**
         * Gets calendars keyed by string for the server date, lays the schedule data onto them,
         * and copies the map's values into a list. It then sorts them with Collections.sort, which
         * needs CustomCalendar to be Comparable, and marks holidays on the sorted list.
         */
        public List<CustomCalendar> getDateList(FutureSchedule futureSchedule) {
            Map<String, CustomCalendar> customCalendars = CalendarFurtureListAdapter.getFurtureYearCustomCalendars(futureSchedule.getServerDate());
            CustomCalendar.generateCustomDates(futureSchedule.getData(), customCalendars);
            List<CustomCalendar> customCalendarList = new ArrayList<CustomCalendar>(customCalendars.size());
            customCalendarList.addAll(customCalendars.values());
            Collections.sort(customCalendarList);
            CalendarFurtureListAdapter.fillHolidays(customCalendarList);
            return customCalendarList;
        }

        @OnClick(R.id.tvCommit)
        public void commitOnClick(View view) {
            Intent intent = new Intent();
            // Example: after a range pick both extras carry its two ends; after a single pick of
            // day d both carry d. With nothing picked the intent has no extras but is still
            // returned with RESULT_OK.
            if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
            } else if(!StringUtils.isEmpty(selectedDate)) {
                intent.putExtra("startDate", selectedDate);
                intent.putExtra("endDate", selectedDate);
            }
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        }

        @OnClick(R.id.imgBack)
        public void backOnClick(View view) {
            // Finishes without setting a result, so the caller gets the default RESULT_CANCELED.
            getActivity().finish();
        }
    }
}
