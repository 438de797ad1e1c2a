/*
 * Loads the paged list of leaders signed up with one agency, filtered by state and apply type, and
 * removes entries. Requests go through GroupModelImpl with the stored user, and replies come back
 * as bus events. Only replies whose state equals this presenter's state reach viewSwitch, so an
 * instance ignores lists fetched for other states. A StatusOptSuccEvent makes the view reload, and
 * mDeletePending limits delete results to deletes this instance started.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.agency.StatusOptSuccEvent;
import com.solvarex.captain.model.entity.AllSignedLeader;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.agency.AllGroupSignListView;

import java.util.ArrayList;
import java.util.List;

public class AllGroupSignListPresenterImpl extends MvpLoadMoreCommonPresenter<AllGroupSignListView, List<AllSignedLeader>> implements AllGroupSignListPresenter {
    GroupModel mModel;
    String agencyId;
    String state;
    String applyType;
    /**
     * Set by deleteItem and cleared when its result is handled; while false, DeleteItemEvents are
     * ignored.
     */
    boolean mDeletePending;

    public AllGroupSignListPresenterImpl(Context context, String agencyId, String state, String applyType) {
        super(context, new ArrayList<AllSignedLeader>());
        mModel = new GroupModelImpl(mCtx);
        this.agencyId = agencyId;
        this.state = state;
        this.applyType = applyType;
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        loadAllSignedLeaders(PAGE_LOAD_STATUS, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        // A retry after a failed page uses the same path as a normal page load.
        loadAllSignedLeaders(PAGE_LOAD_STATUS, currentPage);

    }

    @Override
    public void loadAllSignedLeaders(boolean pullToRefresh) {
        // Both modes fetch page 1; only the status differs, and that decides whether viewSwitch
        // treats the reply as a first load or a refresh.
        if (!pullToRefresh)
            loadAllSignedLeaders(INIT_LOAD_STATUS, 1);
        else
            loadAllSignedLeaders(REFRESH_LOAD_STATUS, 1);
    }

    @Override
    public void deleteItem(String tripLeaderId) {
        getView().showLoadingDialog();
        mDeletePending = true;
        mModel.deleteItem(SPUtils.getUser(mCtx), tripLeaderId, agencyId);
    }

    /**
     * mLoadStatus is set before the request so viewSwitch applies the mode of this request; only a
     * first load shows the full loading state.
     */
    public void loadAllSignedLeaders(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == INIT_LOAD_STATUS)
            getView().showLoading(false);
        mModel.loadAllSignedLeaders(SPUtils.getUser(mCtx), currentPage, agencyId, state, applyType);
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

    public void onEvent(GroupModelImpl.AllGroupSignedLeaderEvent event) {
        if (event.getState().equals(state)) {
            List<AllSignedLeader> loadedDataList = event.getLeaders();
            // A null leader list becomes an empty one, so viewSwitch can call size() on it.
            if (loadedDataList == null) {
                loadedDataList = new ArrayList< >();
            }
            viewSwitch(loadedDataList, event.getStatus(), event.getMsg());
        }
    }


    /**
     * Any successful status operation makes the attached view reload its list.
     */
    public void onEvent(StatusOptSuccEvent event) {
        if (getView() != null) {
            getView().reload();
        }
    }


}
