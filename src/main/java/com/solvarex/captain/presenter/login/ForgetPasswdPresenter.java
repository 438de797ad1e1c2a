/*
 * Declares the password reset steps: requesting a verification code for a phone number, then
 * resetting the password with that code.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.login.ForgetPasswdView;

public interface ForgetPasswdPresenter extends MvpPresenter<ForgetPasswdView> {

    void fetchAuthCode(String phoneNum);

    void resetPasswd(String phoneNum, String passwd, String verifyCode);
}
