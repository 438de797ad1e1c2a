/*
 * Lets the user pick either one date or a date range on a scrolling future calendar, and returns
 * the choice to the calling activity. The range starts from the group stage passed in as an
 * argument. The calendar data is built on a background thread, and the calendar is attached to the
 * container on the UI thread. The chooser's callbacks keep startDate, endDate and selectedDate
 * current, and the commit button reads them to build the result.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.GroupStage;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.view.CalendarCard;
import com.solvarex.captain.ui.view.CalendarFurtureListAdapter;
import com.solvarex.captain.ui.view.CustomCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GroupDateSelectFragment extends BaseFragment{


    /**
     * Filled from the fragment arguments by the generated builder; it may be null.
     */
    @Arg
    GroupStage groupStage;


    @InjectView(R.id.container)
    ViewGroup container;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Replaced by the background step before onUi reads it.
     */
    List<CustomCalendar> dateList = new ArrayList<>();

    /**
     * Dates are held as DateUtils.formatDate strings: startDate and endDate hold a range, and
     * selectedDate holds a single day.
     */
    String startDate;
    String endDate;
    String selectedDate;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("选择日期");

        if(groupStage != null) {
            startDate = groupStage.getStartDate();
            endDate = groupStage.getEndDate();
        }
        // getDateList works only on calendar data, while the adapter that touches views is created
        // in onUi.
        new TaskHelper(new TaskHelper.LightWork() {
            @Override
            public void onBackground() {
                dateList = getDateList();
            }

            @Override
            public void onUi() {
                CalendarFurtureListAdapter clv = new CalendarFurtureListAdapter(getActivity(), dateList, container, new CalendarCard.OnDateChooseListener() {
                    @Override
                    public void onDateChoose(Date date) {
                        // A single-day pick clears any range, including the one seeded from
                        // groupStage, so commit falls back to selectedDate.
                        startDate = endDate = null;
                        selectedDate = DateUtils.formatDate(date);
                        LogUtils.i("choose date --> " + DateUtils.formatDate(date));
                    }

                    @Override
                    public void onDateIntervalChoose(Date firstDate, Date lastDate) {
                        // A range pick leaves selectedDate as it was, but commit checks the range
                        // first.
                        startDate = DateUtils.formatDate(firstDate);
                        endDate = DateUtils.formatDate(lastDate);
                        LogUtils.i("choose date Interval --> " + DateUtils.formatDate(firstDate)
                                + ":" + DateUtils.formatDate(lastDate));
                    }

                    @Override
                    public void onClickStatusDay(StatusDate statusDate) {

                    }
                },true, true);
                clv.attachCalendars();
            }
        }).doLightWork();
    }

    public List<CustomCalendar> getDateList() {
        // The values are sorted below, so the map's own iteration order does not matter.
        Map<String, CustomCalendar> furtureYearCustomCalendars =
                CalendarFurtureListAdapter.getFurtureYearCustomCalendars();

        List<GroupStage> groupStages = new ArrayList<>();
        if(groupStage != null) {
            groupStages.add(groupStage);//已选的出发日期
        }

        // Marks the preselected stage, if there is one, in these calendars; with no stage an empty
        // list is passed.
        CustomCalendar.generateCustomDates(groupStages, furtureYearCustomCalendars);
        List<CustomCalendar> children = new ArrayList<>(furtureYearCustomCalendars.size());
        children.addAll(furtureYearCustomCalendars.values());
        // The sort relies on CustomCalendar's natural ordering.
        Collections.sort(children);
        CalendarFurtureListAdapter.fillHolidays(children);
        return children;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_date_select;
    }

    @OnClick(R.id.tvCommit) public void commitOnClick(View view) {
        Intent intent = new Intent();
        // A complete range wins. Otherwise a single day D is sent as both startDate and endDate.
        // With neither, RESULT_OK is still returned, with no date extras.
        if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
        } else if(!StringUtils.isEmpty(selectedDate)){
            intent.putExtra("startDate", selectedDate);
            intent.putExtra("endDate", selectedDate);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.imgBack) public void backOnClick(View view){
        // Finishes without setting a result.
        getActivity().finish();
    }
}
