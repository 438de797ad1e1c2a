/*
 * Loads groups for a city page by page for a user who is not logged in. The boolean loadGroup
 * starts a new city at page 1. onLoadMore and the error button fetch later pages for the stored
 * city. Replies go back through onEvent into the base class's viewSwitch.
 */
package com.solvarex.captain.presenter.unlogin;

import android.content.Context;

import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.unlogin.FindGroupUnloginModel;
import com.solvarex.captain.model.unlogin.FindGroupUnloginModelImpl;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.guide.FindGroupView;

import java.util.ArrayList;
import java.util.List;

public class FindGroupUnloginPresenterImpl extends MvpLoadMoreCommonPresenter<FindGroupView, List<Group>>
        implements FindGroupUnloginPresenter {
    private FindGroupUnloginModel mModel;

    /**
     * Empty until the boolean loadGroup sets a city, and load-more pages reuse whatever it holds.
     */
    private String fromCity = "";

    public FindGroupUnloginPresenterImpl(Context ctx) {
        super(ctx, new ArrayList<Group>());
        mModel = new FindGroupUnloginModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        // load status 2: load more
        loadGroup(2, currentPage, fromCity);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        loadGroup(2, currentPage, fromCity);
    }

    @Override
    public void loadGroup(boolean isPullToRefresh, String FromCity) {
        this.fromCity = FromCity;
        // A load still out for an earlier city is cancelled, so its reply can't replace this one's rows.
        mModel.cancelAllReq();
        // load status 0: initial load, 1: pull to refresh
        if (!isPullToRefresh) {
            loadGroup(0, 1, FromCity);
        } else {
            loadGroup(1, 1, FromCity);
        }
    }

    public void onEvent(FindGroupUnloginModelImpl.GroupUnloginEvent event) {
        // mLoadStatus, set by the last loadGroup call, is the only record here of which kind of
        // load this reply answers.
        viewSwitch(event.getGroups(), event.getStatus(), event.getMsg());
    }

    @Override
    public void loadGroup(int loadStatus, int currentPage, String FromCity) {
        mLoadStatus = loadStatus;
        // Only the initial load shows the full loading view. For example, loadGroup(false, city)
        // calls loadGroup(0, 1, city) and shows it, while load more relies on the footer shown in
        // onLoadMore.
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.fetchGroup(currentPage, FromCity);
    }
}
