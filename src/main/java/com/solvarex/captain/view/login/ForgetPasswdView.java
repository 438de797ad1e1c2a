/*
 * Plain Mosby view for two request flows, auth-code fetching and password reset. Each flow has its
 * own dialog and status message, and startDelayTimer is declared among the code-fetch methods.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForgetPasswdView extends MvpView {

    void showFetchAuthCodeDialog();

    void dismissFetchAuthCodeDialog();

    void showFetchAuthCodeStatusMsg(String msg);

    void startDelayTimer();

    void showResetPasswdDialog();

    void dismissResetPasswdDialog();

    void showResetPasswdStatusMsg(String msg);

    void resetPasswdSucc();
}
