/*
 * Presenter contract for paged lists: requesting the next page, and retrying a page after its
 * footer error button is pressed.
 */
package com.solvarex.captain.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.MvpLoadMoreView;

public interface MvpLoadMorePresenter<V extends MvpLoadMoreView> extends MvpPresenter<V> {
    public void onLoadMore(int currentPage);

    public void onLoadMoreErrorBtnClick(int currentPage);
}
