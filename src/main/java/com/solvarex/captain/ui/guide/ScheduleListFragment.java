/*
 * Shows one leader's schedule as a vertical list of calendar cards, with pull-to-refresh and
 * paging switched off. The presenter is built from the leaderId argument and answers through the
 * ScheduleManagerView methods. setData fills the adapter, and refreshSucc, showContent and
 * showError each stop the refresh spinner. onRefresh and reload both fetch again; reload first
 * clears the list and shows the loading state.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.presenter.guide.ScheduleManagerPresenter;
import com.solvarex.captain.presenter.guide.ScheduleManagerPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.view.CustomCalendar;
import com.solvarex.captain.view.guide.ScheduleManagerView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,
        List<CustomCalendar>, ScheduleManagerView, ScheduleManagerPresenter, ScheduleListAdapter, ScheduleListAdapter.MyViewHodler>
        implements ScheduleManagerView, SwipeRefreshLayout.OnRefreshListener {

    @Arg
    String leaderId;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removing the endless scroll listener and hiding the footer turns off load-more paging
        // for this list.
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        adapter.hideFooter();
        tvTitle.setText("档期");
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onNextPage(int currentPage) {

    }

    @Override
    protected void onItemClick(View v) {

    }

    @Override
    protected void onBindItemView(ScheduleListAdapter.MyViewHodler holder) {

    }

    @Override
    protected ScheduleListAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list; it uses this RecyclerView's context later, when
        // it creates cards.
        return new ScheduleListAdapter(new ArrayList<CustomCalendar>(), recyclerView);
    }

    @Override
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    public ScheduleManagerPresenter createPresenter() {
        // leaderId comes from the "leaderId" argument that ScheduleListFragmentBuilder stores.
        return new ScheduleManagerPresenterImpl(getActivity(), leaderId);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<CustomCalendar> data) {
        // The base handling runs first; then the adapter's list is replaced by data and the whole
        // list is redrawn.
        super.setData(data);
        ((ScheduleListAdapter) adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchSchedules(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        // Differs from loadData only in always passing true, which marks a pull-to-refresh fetch.
        presenter.fetchSchedules(true);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void reload() {
        // Clearing and redrawing before the fetch keeps old cards from showing under the loading
        // state; false asks for a non-refresh load.
        showLoading(false);
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.fetchSchedules(false);
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        getActivity().finish();
    }

}
