/*
 * Lists leaders and guides in a swipe-to-refresh RecyclerView with paging. The base load-more
 * fragment requests pages through onNextPage, setData takes the list, and showContent, showError
 * and refreshSucc each stop the refresh spinner. The fragment must be nested in a parent fragment
 * that implements GuideStatusCallback, which supplies the AppBarLayout. The fragment listens to
 * that bar's offset between onResume and onPause and allows pull-to-refresh only while the bar is
 * fully expanded.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.presenter.agency.FindLeaderPresenter;
import com.solvarex.captain.presenter.agency.FindLeaderPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.agency.FindLeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 领队及导游状态界面
 */
public class GuideStatusFragment 
	extends MvpLceLoadMoreFragment< SwipeRefreshLayout, List<Leader>, FindLeaderView, FindLeaderPresenter, LeaderListAdapter, LeaderListAdapter.MyViewHodler> 
	implements FindLeaderView, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

	/**
	 * Implemented by the parent fragment to hand over its AppBarLayout.
	 */
	public interface GuideStatusCallback{
		public AppBarLayout getAppBarLayout();
	}	
	
	AppBarLayout appBar;
	
	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_agency_group_guide_status;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.e(getParentFragment() + "888888");
		// Throws ClassCastException unless the parent fragment implements GuideStatusCallback.
		// appBar must be set here because onResume, which runs after view creation, registers on
		// it.
		this.appBar = ((GuideStatusCallback)getParentFragment()).getAppBarLayout();
		contentView.setOnRefreshListener(this);
	}

	@Override
	protected void onBindItemView(LeaderListAdapter.MyViewHodler viewHolder) {
		
	}
	
	@Override
	protected void onItemClick(View view) {		
		CommonUtils.openActivity(getActivity(), GuideDetailActivity.class);
	}	

	@Override
	protected void onNextPage(int nextPage) {		
		presenter.onLoadMore(nextPage);
	}

	@Override
	protected LeaderListAdapter createLoadMoreAdapter() {		
		// Starts with an empty list; setData supplies the rows later.
		return new LeaderListAdapter(new ArrayList<Leader>(), recyclerView, getActivity());
	}

	@Override
	protected LinearLayoutManager createRecyclerViewLayoutManager() {
		return new LinearLayoutManager(recyclerView.getContext());
	}

	@Override
	public FindLeaderPresenter createPresenter() {
		return new FindLeaderPresenterImpl(getActivity(), "logined");
	}

	@Override
	public void setData(List<Leader> data) {
		((LeaderListAdapter)adapter).setDataList(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadData(boolean pullToRefresh) {		
		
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
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// verticalOffset is 0 only when the app bar is fully expanded. Any collapse, for example
		// -40, disables the refresh gesture, so swiping to refresh works only with the bar fully
		// open.
		if (verticalOffset == 0) {
			contentView.setEnabled(true);
        } else {
        	contentView.setEnabled(false);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so offset callbacks arrive only while the
		// fragment is resumed.
		appBar.addOnOffsetChangedListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		appBar.removeOnOffsetChangedListener(this);
	}

	@Override
	public void refreshSucc() {
		contentView.setRefreshing(false);
	}	
}
