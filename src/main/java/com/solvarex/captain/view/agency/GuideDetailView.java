/*
 * Plain Mosby view that handles both group actions and leader actions. Each outcome has its own
 * callback: collect, cancel-collect, contact check, comment, delete, join and not-fit. A loading
 * dialog and status text are shared across all of them.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GuideDetailView extends MvpView {

    void cancelCollectGroupSucc();

    void cancelCollectLeaderSucc();

    void checkContactOptSucc();

    void collectGroupSucc();

    void collectLeaderSucc();

    void commentOptSucc();

    void deleteOptSucc();

    void dismissLoadingDialog();

    void joinHandsOptSucc();

    void notFitOptSucc();

    void showLoadingDialog();

    /**
     * 某些请求提交状态
     */
    void showStatusMsg(String msg);

}
