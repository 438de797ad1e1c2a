package com.solvarex.captain.view;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Adds footer loading and error states and a reach-end signal to MvpLceView's full-screen states.
 */
public interface MvpLoadMoreView<M> extends MvpLceView<M> {

    /**
     * Shows the Error while loading Data for the LOAD MORE function
     *
     */
    void showFooterErrorView();

    void showFooterLoadingView();

    /**
     * Kept apart from the inherited setData, so M can arrive by either path.
     */
    void setLoadMoreData(M data);

    void refreshSucc();

    void reachEnd();
}
