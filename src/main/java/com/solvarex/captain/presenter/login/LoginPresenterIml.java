/*
 * Handles login. It shows a dialog, asks LoginModel to sign in, and reacts to the LoginEvent
 * reply. A successful reply whose user has neither leader nor agency is rejected as hung up. Any
 * other successful reply has its user saved in the background, and then the view and other bus
 * subscribers are told.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.LoginView;

import de.greenrobot.event.EventBus;

public class LoginPresenterIml extends MvpCommonPresenter<LoginView> implements LoginPresenter {
    private LoginModel mModel;

    public LoginPresenterIml(Context ctx) {
        super(ctx);
        mModel = new LoginModelImpl(mCtx);

    }

    @Override
    public void login(String userName, String password) {
        getView().showLoginDialog();
        mModel.login(userName, password);
    }

    @Override
    public void fetchUserInfo(User user) {
        mModel.fetchUserInfo(user);
    }

    public void onEvent(final LoginModelImpl.LoginEvent event) {
        // With no view attached the reply is dropped, and the user is not saved.
        if (getView() != null) {
            getView().dismissLoginDialog();
            if (event.getStatus() == 0) {
                User u = event.getUser();
                // A non-null user without leader and agency counts as a failed login and is never
                // saved. A null user goes to the save branch.
                if (u != null && (u.getLeader() == null && u.getAgency() == null)) {
                    getView().showUserHangUpDialog();
                    getView().loginFail();
                } else {
                    new TaskHelper(new TaskHelper.LightWork() {
                        @Override
                        public void onBackground() {
                            SPUtils.saveUser(mCtx, event.getUser());
                        }

                        @Override
                        public void onUi() {
                            if (getView() != null) {
                                getView().loginSucc(event.getUser());
                            }
                            // The LoginSuccEvent is posted even when the view detached during the
                            // save.
                            EventBus.getDefault().post(new LoginSuccEvent());
                        }
                    }).doLightWork();
                }
            } else if (event.getStatus() == 1) {
                getView().showLoginResultMsg(event.getMsg());
                getView().loginFail();
            }
        }
    }
}
