/*
 * Contract for a login presenter that signs in with name and password and fetches a user's
 * details.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.view.login.LoginView;

public interface LoginPresenter extends MvpPresenter<LoginView> {
    void login(String userName, String password);

    void fetchUserInfo(User user);
}
