package com.hannesdorfmann.mosby.mvp.custom;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * A general MVP View for viewtypes, that do have a loading, content and error view, in that
 * specific order.
 * 1、新增尾部相关的界面和操作。
 */
public interface MvpLoadMoreView<M> extends MvpLceView<M> {

    /**
     * Footer variants of the loading and error views, shown while a further page loads.
     */
    public void showFooterLoadingView();

    public void showFooterErrorView();

    public void refreshSucc();

    public void setLoadMoreData(M model);
}
