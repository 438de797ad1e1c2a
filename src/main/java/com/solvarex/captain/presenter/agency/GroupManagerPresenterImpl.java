/*
 * Loads groups of one state for the logged-in user, page by page, with an optional search key. The
 * state is passed to GroupManagerModelImpl and also kept here, and only replies whose tag equals
 * it go to viewSwitch. The search key from the last refresh-flag call is remembered, so later page
 * loads keep the same search.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupManagerModel;
import com.solvarex.captain.model.agency.GroupManagerModelImpl;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.agency.GroupManagerView;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerPresenterImpl extends MvpLoadMoreCommonPresenter<GroupManagerView, List<Group>> implements GroupManagerPresenter {

    private GroupManagerModel mModel;
    private String state = "";
    private String searchKey = "";

    public GroupManagerPresenterImpl(Context context, String state) {
        super(context, new ArrayList<Group>());
        this.state = state;
        mModel = new GroupManagerModelImpl(mCtx, state);
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        // Page loads use the stored searchKey field, not a new one.
        loadGroup(PAGE_LOAD_STATUS, currentPage, searchKey);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        loadGroup(PAGE_LOAD_STATUS, currentPage, searchKey);
    }

    @Override
    public void loadGroup(boolean pullToRefresh, String searchKey) {
        this.searchKey = searchKey;
        if (!pullToRefresh)
            loadGroup(INIT_LOAD_STATUS, 1, searchKey);
        else
            loadGroup(REFRESH_LOAD_STATUS, 1, searchKey);
    }

    /**
     * Calling this overload directly does not update the stored searchKey, so later page loads
     * fall back to the key from the last refresh-flag call.
     */
    @Override
    public void loadGroup(int loadStatus, int currentPage, String searchKey) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == INIT_LOAD_STATUS)
            getView().showLoading(false);
        mModel.fetchGroup(SPUtils.getUser(mCtx), currentPage, state, searchKey);
    }

    public void onEvent(GroupManagerModelImpl.GroupManagerEvent event) {
        // Replies tagged with a different state are ignored.
        if (state.equals(event.getTag()))
            viewSwitch(event.getGroups(), event.getStatus(), event.getMsg());
    }
}
