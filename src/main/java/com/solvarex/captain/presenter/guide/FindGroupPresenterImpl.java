/*
 * Runs a paged group list for one state string, which is passed to the model and also tags the
 * events that belong to this list. When the state is "collect", paging goes to the
 * collected-groups query. Otherwise it goes to the filtered query, and the first-page loadGroup
 * keeps its filters in fields so that later pages reuse them. Results return as GroupManagerEvent
 * or CollectedGroupEvent, are matched on their tag, and go to viewSwitch. An ApplyGroupSuccEvent
 * reloads the view.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.agency.ApplyGroupSuccEvent;
import com.solvarex.captain.model.agency.GroupManagerModel;
import com.solvarex.captain.model.agency.GroupManagerModelImpl;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.guide.FindGroupView;

import java.util.ArrayList;
import java.util.List;

public class FindGroupPresenterImpl extends MvpLoadMoreCommonPresenter<FindGroupView, List<Group>> implements FindGroupPresenter {
	private GroupManagerModel mModel;
	/**
	 * Compared with each event's tag, so events carrying another state's tag are ignored here.
	 */
	private String state = "";
	
	/**
	 * Filters from the last boolean loadGroup call; they start empty and are resent unchanged with
	 * each later page.
	 */
	private String type = "";
	private String fromCity = "";
	private String toCity = "";
	private String tripNumMax = "";
	private String tripNumMin = "";
	private String priceMax = "";
	private String priceMin = "";
	private String startDate = "";
	
	public FindGroupPresenterImpl(Context context, String state) {
		super(context, new ArrayList<Group>());
		this.state = state;
		mModel = new GroupManagerModelImpl(mCtx, state);
	}

	@Override
	public void onLoadMore(int currentPage) {
		getView().showFooterLoadingView();
		// Collected groups take no filters, so only the page number is sent.
		if ("collect".equals(state)) {
			loadCollectGroup(2, currentPage);
		} else {
			loadGroup(2, currentPage, type, fromCity, toCity, tripNumMax, tripNumMin, priceMax, priceMin, startDate);
		}
	}

	@Override
	public void onLoadMoreErrorBtnClick(int currentPage) {
		getView().showFooterLoadingView();
		if ("collect".equals(state)) {
			loadCollectGroup(2, currentPage);
		} else {
			loadGroup(2, currentPage, type, fromCity, toCity, tripNumMax, tripNumMin, priceMax, priceMin, startDate);
		}

	}
	public void onEvent(GroupManagerModelImpl.GroupManagerEvent event) {
		// state is the receiver of equals, so a null event tag just fails the match.
		if (state.equals(event.getTag())) {
			viewSwitch(event.getGroups(), event.getStatus(), event.getMsg());
		}
	}
	
	public void onEvent(GroupManagerModelImpl.CollectedGroupEvent event) {
		if (state.equals(event.getTag())) {
			viewSwitch(event.getGroups(), event.getStatus(), event.getMsg());
		}
	}

	@Override
	public void loadCollectGroup(boolean pullToRefresh) {
		if (!pullToRefresh) {
			loadCollectGroup(0, 1); //刷新
		} else {
			loadCollectGroup(1, 1); //下拉
		}
	}
	
	@Override
	public void loadCollectGroup(int loadStatus, int currentPage) {
		mLoadStatus = loadStatus;
		if (mLoadStatus == 0) {
			getView().showLoading(false);
		}
		mModel.fetchCollectGroup(SPUtils.getUser(mCtx), currentPage, state);
	}

	/**
	 * Stores the filters first and then loads page one; for example, pullToRefresh false gives
	 * load status 0 and shows the full loading view.
	 */
	@Override
	public void loadGroup(boolean pullToRefresh, String type, String fromCity, String toCity, String tripNumMax, String tripNumMin,
			String priceMax, String priceMin, String startDate) {
		
		this.type = type;
		this.fromCity = fromCity;
		this.toCity = toCity;
		this.tripNumMax = tripNumMax;
		this.tripNumMin = tripNumMin;
		this.priceMax = priceMax;
		this.priceMin = priceMin;
		this.startDate = startDate;
		
		if (!pullToRefresh) {
			loadGroup(0, 1, type, fromCity, toCity, tripNumMax, tripNumMin, priceMax, priceMin, startDate); //刷新
		} else {
			loadGroup(1, 1, type, fromCity, toCity, tripNumMax, tripNumMin, priceMax, priceMin, startDate); //下拉
		}
	}
	
	/**
	 * Does not store the filters it receives, so a later load-more still uses the ones saved by
	 * the boolean form.
	 */
	@Override
	public void loadGroup(int loadStatus, int currentPage, String type, String fromCity, String toCity, String tripNumMax, String tripNumMin,
			String priceMax, String priceMin, String startDate) {
		mLoadStatus = loadStatus;
		if (mLoadStatus == 0) {
			getView().showLoading(false);
		}
		mModel.fetchGroup(SPUtils.getUser(mCtx), currentPage, state, type, fromCity, toCity, tripNumMax, tripNumMin, priceMax, priceMin, startDate);
	}
	
	public void onEvent(ApplyGroupSuccEvent event) {
		if (getView() != null) {
			getView().reload();
		}
	}

}
