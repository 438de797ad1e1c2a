/*
 * Shows the guide's schedules as a refreshable list of calendar cards and turns taps on them into
 * screens for publishing, editing or viewing a trip. The presenter fetches the schedules and hands
 * them back through setData, which fills the adapter. Pull-to-refresh, reload and the base class's
 * loadData all go through fetchSchedules, and showContent, showError and refreshSucc each stop the
 * refresh spinner. The load-more scroll listener is removed and onNextPage is empty, so no further
 * pages are requested. A dot on the message icon shows a count kept in shared preferences, which
 * is reread on each resume.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.guide.ScheduleManagerPresenter;
import com.solvarex.captain.presenter.guide.ScheduleManagerPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.common.UIUtils;
import com.solvarex.captain.ui.view.CalendarCard;
import com.solvarex.captain.ui.view.CustomCalendar;
import com.solvarex.captain.view.guide.ScheduleManagerView;
import com.tubb.dotview.DotView;

import java.util.ArrayList;
import java.util.List;

/**
 * 档期管理Fragment
 */
public class ScheduleManagerFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<CustomCalendar>, ScheduleManagerView,
        ScheduleManagerPresenter, ScheduleListAdapter, ScheduleListAdapter.MyViewHodler> implements
        ScheduleManagerView, SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.ivMsgList)
    DotView dvMsg;

    @InjectView(R.id.ivAddSchedule)
    View ivAddSchedule;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the SwipeRefreshLayout, so a swipe-down calls onRefresh below.
        contentView.setOnRefreshListener(this);
    }

    @Override protected void setUpRecyclerView() {
        super.setUpRecyclerView();
        // set RecyclerView Footer to Gone and remove LoadMoreListener.
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        adapter.hideFooter();
    }

    /**
     * Rereads the count on every resume. After msgListOnClick clears it and the user comes back,
     * the dot is updated to the cleared value.
     */
    @Override public void onResume() {
        super.onResume();
        int msgCount = SPUtils.getLeaderConfirmMsgCount(getActivity());
        UIUtils.changeMsgViewStatus(dvMsg, msgCount);
    }

    /**
     * Opens ReleaseScheduleActivity in release mode without any startDate or endDate extras.
     */
    @OnClick(R.id.vgAddSchedule)
    public void addScheduleOnClick() {
        Intent intent = new Intent(getActivity(), ReleaseScheduleActivity.class);
        intent.putExtra("status", "release");
        CommonUtils.openActivity(getActivity(), intent);
    }

    /**
     * Clears the stored count before leaving, so the dot reflects the cleared value when onResume
     * runs on return.
     */
    @OnClick(R.id.vgMsgList)
    public void msgListOnClick() {
        SPUtils.clearLeaderConfirmMsgCount(getActivity());
        CommonUtils.openActivity(getActivity(), AgencyInviteListActivity.class);
    }

    @Override protected void onBindItemView(ScheduleListAdapter.MyViewHodler holder) {
        holder.calendarCard.setOnCellClickListener(new CalendarCard.OnCellClickListener() {
            @Override public void onClickStatusDay(StatusDate statusDate) {
                // Only two statuses act here. AVARIABLE opens the editor for that day and
                // CONFIRMED opens the trip by its id. Any other status falls through, and the tap
                // does nothing.
                if ("AVARIABLE".equals(statusDate.getStatus())) {
                    Intent intent = new Intent(getActivity(), ReleaseScheduleActivity.class);
                    intent.putExtra("status", "edit");
                    // Both extras get the same date built from the slot's start day, so the editor
                    // opens on a one-day range. For example, a slot starting on day 5 sends that
                    // formatted date as both start and end.
                    String date = DateUtils.formatDate(statusDate.getYear(), statusDate.getMonth(), statusDate.getStartDay());
                    intent.putExtra("startDate", date);
                    intent.putExtra("endDate", date);
                    CommonUtils.openActivity(getActivity(), intent);
                } else if ("CONFIRMED".equals(statusDate.getStatus())) {
                    Intent intent = new Intent(getActivity(), ConfirmedScheduleActivity.class);
                    intent.putExtra("tripId", statusDate.getId());
                    CommonUtils.openActivity(getActivity(), intent);
                }
            }
            // A day with no status opens the editor in release mode, with the tapped date string
            // as both start and end.
            @Override public void onClickNormalDay(String date) {
                Intent intent = new Intent(getActivity(), ReleaseScheduleActivity.class);
                intent.putExtra("status", "release");
                intent.putExtra("startDate", date);
                intent.putExtra("endDate", date);
                CommonUtils.openActivity(getActivity(), intent);
            }
            @Override public void onSelectedDate(CalendarCard cc, CalendarCard.Cell cell) {}
        });
    }

    /**
     * Item and page callbacks are left empty; taps are handled per calendar cell in
     * onBindItemView.
     */
    @Override protected void onItemClick(View v) {}

    @Override protected void onNextPage(int currentPage) {}

    @Override protected ScheduleListAdapter createLoadMoreAdapter() {
        return new ScheduleListAdapter(new ArrayList<CustomCalendar>(), recyclerView);
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_schedule_manager;
    }

    @Override public ScheduleManagerPresenter createPresenter() {
        return new ScheduleManagerPresenterImpl(getActivity());
    }

    @Override public void refreshSucc() {
        contentView.setRefreshing(false);
    }

    @Override public void setData(List<CustomCalendar> data) {
        super.setData(data);

        // An empty result starts a pulse animation on the add icon. The adapter's list is still
        // replaced and redrawn below.
        if (data.size() == 0) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_view_pulse);
            ivAddSchedule.startAnimation(anim);
        }

        ((ScheduleListAdapter)adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override public void loadData(boolean pullToRefresh) {
        presenter.fetchSchedules(pullToRefresh);
    }

    @Override public void onRefresh() {
        presenter.fetchSchedules(true);
    }

    @Override public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    /**
     * Clears the shown list before fetching with pullToRefresh false, so the old calendars
     * disappear while the new fetch runs.
     */
    @Override public void reload() {
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.fetchSchedules(false);
    }

}
