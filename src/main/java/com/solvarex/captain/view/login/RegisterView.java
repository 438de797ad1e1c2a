/*
 * Plain Mosby view for two request flows, auth-code fetching and registration. Each flow has a
 * dialog plus separate fail and success messages. Registration ends with a callback that receives
 * the User, and startDelayTimer sits among the code-fetch methods.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.solvarex.captain.model.entity.User;

public interface RegisterView extends MvpView {

    void showFetchAuthCodeDialog();

    void dismissFetchAuthCodeDialog();

    void showFetchAuthCodeFailStatus(String msg);

    void showFetchAuthCodeSuccStatus(String msg);

    void startDelayTimer();

    void showRegisterDialog();

    void dismissRegisterDialog();

    void showRegisterFailStatus(String msg);

    void showRegisterSuccStatus(String msg);

    void registerSucc(User user);
}
