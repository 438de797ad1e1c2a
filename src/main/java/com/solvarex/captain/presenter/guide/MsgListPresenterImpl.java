/*
 * Pages through messages for a role fixed at construction, sending each load and read-mark to
 * either the leader call or the agency call of LoginModel. Results come back as a MsgListEvent,
 * which is passed straight to viewSwitch, and as a ReadMsgEvent.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.login.MsgListView;

import java.util.ArrayList;
import java.util.List;

public class MsgListPresenterImpl extends MvpLoadMoreCommonPresenter<MsgListView, List<Message>> implements MsgListPresenter {
	String role;
	LoginModel mModel;

	public MsgListPresenterImpl(Context context, String role) {
		super(context, new ArrayList<Message>());
		this.role = role;
		mModel = new LoginModelImpl(mCtx);
	}

	@Override
	public void onLoadMore(int currentPage) {
		getView().showFooterLoadingView();
		loadMsgs(2, currentPage);
	}

	@Override
	public void onLoadMoreErrorBtnClick(int currentPage) {
		getView().showFooterLoadingView();
		loadMsgs(2, currentPage);
	}

	private void loadMsgs(int loadStatus, int currentPage) {
		mLoadStatus = loadStatus;
		if (mLoadStatus == 0) {
			getView().showLoading(false);
		}
		// Roles other than LEADER and AGENCY send no request, yet mLoadStatus is still set and
		// status 0 still shows the loading view.
		if ("LEADER".equals(role)) {
			mModel.loadLeaderMsgs(SPUtils.getUser(mCtx), currentPage);
		} else if ("AGENCY".equals(role)) {
			mModel.loadAgencyMsgs(SPUtils.getUser(mCtx), currentPage);
		}
	}

	@Override
	public void loadMsgs(boolean pullToRefresh) {
		if (!pullToRefresh) {
			loadMsgs(0, 1); // 刷新
		} else {
			loadMsgs(1, 1); // 下拉
		}
	}

	@Override
	public void readMsg(String messageId) {
		// Any other role makes this call do nothing.
		if ("LEADER".equals(role)) {
			mModel.leaderReadMsg(SPUtils.getUser(mCtx), messageId);
		} else if ("AGENCY".equals(role)) {
			mModel.agencyReadMsg(SPUtils.getUser(mCtx), messageId);
		}
	}

	/**
	 * Handled with no filtering and no view check, so a null message list reaches viewSwitch as
	 * is.
	 */
	public void onEvent(LoginModelImpl.MsgListEvent event) {
		viewSwitch(event.getMsgs(), event.getStatus(), event.getMsg());
	}
	
	public void onEvent(LoginModelImpl.ReadMsgEvent event) {
		// Only a successful read (status 0) is reported; a failure produces no view call.
		if (getView() != null && event.getStatus() == 0) {
			getView().readMsgSucc();
		}
	}

}
