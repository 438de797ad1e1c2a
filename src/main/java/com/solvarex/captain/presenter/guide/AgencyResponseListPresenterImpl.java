/*
 * Drives a paged list of ResponseGroup items for one leader id, state and apply type, all fixed at
 * construction. Each load stores a load status in the inherited mLoadStatus (0 for a plain
 * refresh, 1 for pull-down, 2 for the next page) and then asks GroupModel for a page. The page
 * comes back later as an AgencyResponseListEvent and is handed to viewSwitch. Deletion works the
 * same way: deleteItem opens a dialog and sets mDeletePending, and the DeleteItemEvent handler
 * closes it. A StatusOptSuccEvent makes the view reload.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.agency.StatusOptSuccEvent;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.guide.AgencyResponseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 响应列表
 */
public class AgencyResponseListPresenterImpl extends MvpLoadMoreCommonPresenter<AgencyResponseListView, List<ResponseGroup>> implements AgencyResponseListPresenter {
	/**
	 * Built as a field initializer, which runs after the superclass constructor, so it gets
	 * whatever mCtx that constructor left.
	 */
	GroupModel mModel = new GroupModelImpl(mCtx);
	String leaderId;
	String state;
	String applyType;
	/**
	 * True only from deleteItem until the first DeleteItemEvent handled while a view is attached,
	 * so delete results arriving when nothing is pending are ignored.
	 */
	boolean mDeletePending;

	public AgencyResponseListPresenterImpl(Context context, String leaderId, String state, String applyType) {
		super(context, new ArrayList<ResponseGroup>());
		this.leaderId = leaderId;
		this.state = state;
		this.applyType = applyType;
	}

	@Override
	public void onLoadMore(int currentPage) {
		getView().showFooterLoadingView();
		loadAgencyResponseGroups(2, currentPage);
	}

	@Override
	public void loadAgencyResponseGroups(boolean pullToRefresh) {
		if (!pullToRefresh) {
			loadAgencyResponseGroups(0, 1); //刷新
		} else {
			loadAgencyResponseGroups(1, 1); //下拉
		}
	}
	
	private void loadAgencyResponseGroups(int loadStatus, int currentPage) {
		mLoadStatus = loadStatus;
		if (mLoadStatus == 0) {
			getView().showLoading(false);
		}
		mModel.loadAgencyResponseGroups(SPUtils.getUser(mCtx), currentPage, leaderId,state,applyType);
	}

	@Override
	public void onLoadMoreErrorBtnClick(int currentPage) {
		getView().showFooterLoadingView();
		loadAgencyResponseGroups(2, currentPage);
	}
	@Override
	public void deleteItem(String tripLeaderId) {
		getView().showLoadingDialog();
		mDeletePending = true;
		mModel.deleteItem(SPUtils.getUser(mCtx),tripLeaderId,leaderId);
	}
	//删除一个领队响应成功与否的事件
	public void onEvent(GroupModelImpl.DeleteItemEvent event) {
		if (mDeletePending && getView() != null) {
			mDeletePending = false;
			getView().dismissLoadingDialog();
			getView().showMsg(event.getMsg());
			if (event.getStatus() == 0) {
				getView().deleteItemSucc();
			}
		}
	}
	public void onEvent(GroupModelImpl.AgencyResponseListEvent event) {
		// Only events for this presenter's state are taken, and a null group list becomes an empty
		// one before it reaches viewSwitch.
		if (event.getState().equals(state)) {
			List<ResponseGroup> loadedDataList = event.getGroups();
			if (loadedDataList == null) {
				loadedDataList = new ArrayList<ResponseGroup>();
			}
			viewSwitch(loadedDataList, event.getStatus(), event.getMsg());
		}
	}
	public void onEvent(StatusOptSuccEvent event) { //状态操作成功后刷新界面
		if (getView() != null) {
			getView().reload();
		}
	}
}
