/*
 * Shared logic for paged lists. mDataList holds every row shown, and mLoadStatus records whether
 * the next reply belongs to a first load, a pull-to-refresh or an extra page. Subclasses set
 * mLoadStatus before asking their model for data, then pass each reply to viewSwitch. viewSwitch
 * clears or extends mDataList and picks the matching view call.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.Collection;

public abstract class MvpLoadMoreCommonPresenter<V extends MvpLoadMoreView, M extends Collection> extends MvpCommonPresenter<V> {
    protected static final int INIT_LOAD_STATUS = 0;
    protected static final int REFRESH_LOAD_STATUS = 1;
    protected static final int PAGE_LOAD_STATUS = 2;
    /**
     * Written by subclasses when a request starts and read by viewSwitch when the reply comes
     * back.
     */
    protected volatile int mLoadStatus = INIT_LOAD_STATUS;
    protected M mDataList;

    protected MvpLoadMoreCommonPresenter(Context context, M dataList) {
        super(context);
        mDataList = dataList;
    }

    /**
     * status 0 means success and 1 means failure; any other value changes nothing.
     */
    protected void viewSwitch(M loadedDataList, int status, String msg) {
        if (getView() != null) {
            if (status == 0) {
                // A first load or a refresh empties the list before adding the reply's rows; a
                // page load keeps the existing rows and appends.
                if (mLoadStatus == INIT_LOAD_STATUS) {
                    mDataList.clear();
                    getView().showContent();
                } else if (mLoadStatus == REFRESH_LOAD_STATUS) {
                    if (loadedDataList.size() >= 0) {
                        mDataList.clear();
                        getView().refreshSucc();
                    }
                }
                // Example: after a first page of 10 rows, a page load returning 0 rows calls
                // reachEnd and leaves the list as is. An empty first load empties the list first,
                // so it goes to setData with an empty list instead.
                if (mDataList.size() != 0 && loadedDataList.size() == 0) {
                    getView().reachEnd();
                } else {
                    mDataList.addAll(loadedDataList);
                    getView().setData(mDataList);
                }
            } else if (status == 1) {
                // On failure, a first load shows a full error with the pull-to-refresh flag false,
                // a page load shows the footer error, and a refresh shows an error with the flag
                // true.
                if (mLoadStatus == INIT_LOAD_STATUS)
                    getView().showError(new Exception(msg), false);
                else if (mLoadStatus == PAGE_LOAD_STATUS) {
                    getView().showFooterErrorView();
                } else {
                    getView().showError(new Exception(msg), true);
                }
            }
        }
    }
}
