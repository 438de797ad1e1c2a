/*
 * Plain Mosby view for login: dialog control, a result message, a hang-up dialog, and success and
 * failure callbacks, where only the success callback receives the User.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.solvarex.captain.model.entity.User;

public interface LoginView extends MvpView {

    void showLoginResultMsg(String msg);

    void showUserHangUpDialog();

    void showLoginDialog();

    void dismissLoginDialog();

    void loginSucc(User user);

    void loginFail();
}
