/*
 * Loads the paged list of leaders signed up to one trip, filtered by the state and apply type
 * fixed at construction, and deletes entries from it. Loading runs in one of three modes stored in
 * the inherited mLoadStatus: 0 is the initial load with the full loading view, 1 is a refresh, and
 * 2 is the next page. List results arrive over EventBus and go to the base class's viewSwitch. A
 * StatusOptSuccEvent, which GuideDetailPresenterImpl posts after a status change succeeds, makes
 * the view reload.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.agency.StatusOptSuccEvent;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.agency.GroupSignListView;

import java.util.ArrayList;
import java.util.List;

public class GroupSignListPresenterImpl extends MvpLoadMoreCommonPresenter<GroupSignListView, List<SignedLeader>>
        implements GroupSignListPresenter {

    GroupModel mModel = new GroupModelImpl(mCtx);
    String tripId;
    String state;
    String applyType;
    /**
     * Set by deleteItem and cleared by the first DeleteItemEvent that follows, so delete results
     * from other instances are ignored while this one has no delete outstanding.
     */
    boolean mDeletePending;

    public GroupSignListPresenterImpl(Context ctx, String tripId, String state, String applyType) {
        super(ctx, new ArrayList<SignedLeader>());
        this.tripId = tripId;
        this.state = state;
        this.applyType = applyType;
    }

    @Override
    public void onLoadMore(int loadNext) {
        getView().showFooterLoadingView();
        // 2: load more
        loadSignedLeaders(2, loadNext);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int loadNext) {
        getView().showFooterLoadingView();
        loadSignedLeaders(2, loadNext);
    }

    /**
     * Both paths request page 1. noLoading false gives mode 0, and true gives mode 1.
     */
    @Override
    public void loadSignedLeaders(boolean noLoading) {
        // 0: initial load, 1: pull to refresh
        if (!noLoading)
            loadSignedLeaders(0, 1);
        else
            loadSignedLeaders(1, 1);
    }

    @Override
    public void deleteItem(String tripLeaderId) {
        getView().showLoadingDialog();
        mDeletePending = true;
        mModel.deleteItem(SPUtils.getUser(mCtx), tripLeaderId, tripId);
    }

    public void loadSignedLeaders(int loadStatus, int loadNext) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0)
            getView().showLoading(false);
        mModel.loadSignedLeaders(SPUtils.getUser(mCtx), loadNext, tripId, state, applyType);
    }

    public void onEvent(GroupModelImpl.GroupSignedLeaderEvent event) {
        // Lists for different states can receive the same event, and only the one whose state
        // matches acts on it. A null leader list is replaced with an empty one.
        if (event.getState().equals(state)) {
            List<SignedLeader> data = event.getLeaders();
            viewSwitch(data == null ? new ArrayList<SignedLeader>() : data, event.getStatus(), event.getMsg());
        }
    }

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

    public void onEvent(StatusOptSuccEvent event) {
        if (getView() != null) {
            getView().reload();
        }
    }

}
