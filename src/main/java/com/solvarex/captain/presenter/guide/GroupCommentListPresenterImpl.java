/*
 * Pages through comments for the id given at construction, choosing the query from the int model.
 * A value of 2 asks LeaderModel for agency comments, and any other value asks for group or leader
 * comments along with the isCommented flag. Pages arrive as GroupCommentListEvent and go to
 * viewSwitch. Appeals open a loading dialog that the CommentAppealEvent handler closes.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.model.guide.LeaderModel;
import com.solvarex.captain.model.guide.LeaderModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.guide.GroupCommentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于加载领队/服务商的团评列表
 */
public class GroupCommentListPresenterImpl extends MvpLoadMoreCommonPresenter<GroupCommentListView, List<GroupComment>> implements GroupCommentListPresenter {
	/**
	 * Initialized once the superclass constructor has returned, using mCtx as it stands then.
	 */
	LeaderModel mModel = new LeaderModelImpl(mCtx);
	private String optId;
	private boolean isCommented;
	/**
	 * Only the value 2 is tested here; other values are passed to the model unchanged.
	 */
	int model;

	public GroupCommentListPresenterImpl(Context context, String optId, boolean isCommented, int model) {
		super(context, new ArrayList<GroupComment>());
		this.optId = optId;
		this.isCommented = isCommented;
		this.model = model;
	}

	@Override
	public void onLoadMore(int currentPage) {
		getView().showFooterLoadingView();
		loadGroupComments(2, currentPage);
	}

	@Override
	public void onLoadMoreErrorBtnClick(int currentPage) {
		getView().showFooterLoadingView();
		loadGroupComments(2, currentPage);
	}

	@Override
	public void loadGroupComments(boolean pullToRefresh) {
		if (!pullToRefresh) {
			loadGroupComments(0, 1); //刷新
		} else {
			loadGroupComments(1, 1); //下拉
		}
	}
	@Override
	public void appeal(String commentId, String detail) {
		getView().showLoadingDialog();
		mModel.appeal(SPUtils.getUser(mCtx),commentId,detail);
	}

	public void loadGroupComments(int loadStatus, int currentPage) {
		mLoadStatus = loadStatus;
		if (mLoadStatus == 0) {
			getView().showLoading(false);
		}
		if (model == 2) {
			mModel.loadAgencyComments(SPUtils.getUser(mCtx), currentPage, optId);
		} else {
			mModel.loadGroupOrLeaderComments(SPUtils.getUser(mCtx), currentPage, optId, isCommented, model);
		}
	}
	
	public void onEvent(LeaderModelImpl.GroupCommentListEvent event) {
		// Status 1 also shows its message as a status message before the event goes on to
		// viewSwitch.
		if (event.getStatus() == 1 && getView() != null) {			
			getView().showStatusMsg(event.getMsg());
		}
		List<GroupComment> loadedDataList = event.getComments();
		if (loadedDataList == null) {
			loadedDataList = new ArrayList<GroupComment>();
		} 
		// Events are not filtered by id, so any comment list that arrives is applied here.
		viewSwitch(loadedDataList, event.getStatus(), event.getMsg());
	}
	public void onEvent(LeaderModelImpl.CommentAppealEvent event) {
		if (getView() != null) {
			getView().showStatusMsg(event.getMsg());
			getView().dismissLoadingDialog();
			// The dialog is closed and the message shown on every status; only status 0 reports
			// appeal success.
			if (event.getStatus() == 0) {
				getView().appealSucc();
			} 
		}
	}
}
