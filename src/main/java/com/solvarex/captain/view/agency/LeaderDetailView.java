/*
 * Plain Mosby view with outcome callbacks for collecting and cancel-collecting a leader, plus a
 * loading dialog and status text.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LeaderDetailView extends MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void collectLeaderSucc();

    void cancelCollectLeaderSucc();

    void showStatusMsg(String msg);
}
