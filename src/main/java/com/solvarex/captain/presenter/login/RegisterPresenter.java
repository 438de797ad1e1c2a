/*
 * Contract for requesting a phone verification code and registering a user with role, name,
 * password and code.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.login.RegisterView;

public interface RegisterPresenter extends MvpPresenter<RegisterView> {
    void fetchAuthCode(String phoneNum);

    void register(String role, String name, String phoneNum, String passwd, String verifyCode);
}
