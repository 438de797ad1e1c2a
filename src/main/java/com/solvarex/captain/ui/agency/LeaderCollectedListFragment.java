/*
 * Shows the signed-in user's collected leaders in a pull-to-refresh list that loads more pages,
 * and keeps their collect flags up to date from events. The presenter is built for a logged-in
 * user and fetches the first page in loadData and later pages in onNextPage. Results arrive in
 * setData. A swipe refresh, refreshSucc, showContent and showError each stop the spinner, and
 * refreshSucc also resets paging. The fragment registers on the default EventBus in onCreate and
 * unregisters in onDestroy, so onEvent can patch leaders already in the list.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.presenter.agency.FindLeaderPresenter;
import com.solvarex.captain.presenter.agency.FindLeaderPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.guide.GuideDetailActivity;
import com.solvarex.captain.view.agency.FindLeaderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LeaderCollectedListFragment
		extends
		MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Leader>, FindLeaderView, FindLeaderPresenter, LeaderListAdapter, LeaderListAdapter.MyViewHodler>
		implements FindLeaderView, SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_collect_leader;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText("我的收藏");

		// The fragment handles swipe-to-refresh itself; the content view is the SwipeRefreshLayout
		// named in the type parameters.
		contentView.setOnRefreshListener(this);
	}

	@Override
	protected void onBindItemView(LeaderListAdapter.MyViewHodler holder) {
	}

	@Override
	protected void onItemClick(View v) {
		// The adapter position counts header rows, so the header count is subtracted to index the
		// data list; with one header, the row at adapter position 3 is leader 2.
		int pos = recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize();
		Leader leader = adapter.getDataList().get(pos);
		Intent i = new Intent(getActivity(), GuideDetailActivity.class);
		i.putExtra("leader", leader);
		CommonUtils.openActivity(getActivity(), i);
	}

	@Override
	protected LeaderListAdapter createLoadMoreAdapter() {
		return new LeaderListAdapter(new ArrayList<Leader>(), recyclerView, getActivity());
	}

	@Override
	protected void onNextPage(int currentPage) {
		// onLoadMore pages the search; 2 is the page-load status, as FindGroupPresenterImpl pages its collect list.
		presenter.loadCollectLeader(2, currentPage);
	}

	@Override
	public FindLeaderPresenter createPresenter() {
		return new FindLeaderPresenterImpl(getActivity(), "logined");
	}

	@Override
	public void setData(List<Leader> data) {
		super.setData(data);
		// Each delivered list replaces the adapter's data, followed by a full redraw.
		adapter.setDataList(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		presenter.loadCollectLeader(pullToRefresh);
	}

	@Override
	public void showContent() {
		super.showContent();
		this.contentView.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void refreshSucc() {
		this.contentView.setRefreshing(false);
		resetLoadMorePage();
	}

	@Override
	public void showError(Throwable e, boolean pullToRefresh) {
		super.showError(e, pullToRefresh);
		this.contentView.setRefreshing(false);
	}

	// 收藏改变时需要更新收藏状态
	public void onEvent(Leader leader) {
		List<Leader> leaders = adapter.getDataList();
		// indexOf matches by Leader.equals, so the event object need not be the listed instance; a
		// leader not in the list is ignored, and the matched row is not redrawn here.
		int i = leaders.indexOf(leader);
		if (i >= 0) {
			Leader realLeader = leaders.get(i);
			realLeader.setIsWish(leader.isWish());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
