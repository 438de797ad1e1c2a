/*
 * Keeps one growing list and applies each load result to the view according to mLoadStatus, which
 * subclasses set before starting an initial, refresh or page load. Results arrive through
 * viewSwitch, which picks the view call and updates the list.
 */
package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import java.util.Collection;

/**
 * This is a much simple implementation of a presenter with loadmore fuction.
 * <p/>
 * 具有下拉刷新,上拉加载的功能.可共用
 *
 */
public abstract class MvpLoadMoreCommonPresenter<V extends MvpLoadMoreView, M extends Collection> extends MvpCommonPresenter<V> {

    protected M mDataList;

    /**
     * Static, so every instance compares against the codes passed to the most recently constructed
     * presenter.
     */
    private static int RES_OK;

    private static int RES_FAIL;

    /* 标记LoadMoreView当前调用方式 */
    protected volatile int mLoadStatus = INIT_LOAD_STATUS;

    protected static final int INIT_LOAD_STATUS = 0;

    protected static final int REFRESH_LOAD_STATUS = 1;

    protected static final int PAGE_LOAD_STATUS = 2;

    protected MvpLoadMoreCommonPresenter(Context context, M mDataList,
                                         int resOK,
                                         int resFAIL) {
        super(context);
        this.mDataList = mDataList;
        RES_OK = resOK;
        RES_FAIL = resFAIL;
    }

    /**
     * Nothing changes when no view is attached, or when status matches neither code. On success, a
     * refresh empties the list first, so a refresh that returns 3 items over a list of 20 leaves
     * 3, while a page load simply appends.
     */
    protected void viewSwitch(M loadedDataList, int status, String msg) {
        if (getView() != null) {
            if (status == RES_OK) {
                if (mLoadStatus == INIT_LOAD_STATUS) {
                    getView().showContent();
                } else if (mLoadStatus == REFRESH_LOAD_STATUS) {
                    mDataList.clear();
                    getView().refreshSucc();
                }
                mDataList.addAll(loadedDataList);
                getView().setData(mDataList);
            } else if (status == RES_FAIL) {
                if (mLoadStatus == INIT_LOAD_STATUS) {
                    getView().showError(new Exception(msg), false);
                } else if (mLoadStatus == PAGE_LOAD_STATUS) {
                    getView().showFooterErrorView();
                } else {
                    getView().showError(new Exception(msg), true);
                }
            }
        }
    }

}
