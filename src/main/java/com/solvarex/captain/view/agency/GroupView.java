/*
 * Plain Mosby view with separate outcome callbacks for collect, cancel-collect and apply, plus
 * status text and a loading dialog.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GroupView extends MvpView {

    void collectGroupSucc();

    void cancelCollectGroupSucc();

    void applyGroupSucc();

    void showStatusMsg(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
