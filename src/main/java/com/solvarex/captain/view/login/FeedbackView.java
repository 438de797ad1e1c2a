/*
 * Plain Mosby view with a loading dialog, message text and one outcome callback.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FeedbackView extends MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showMsg(String msg);

    void feedbackSucc();

}
