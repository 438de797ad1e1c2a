/*
 * Runs registration in two request/reply pairs: fetching a verification code and registering. Each
 * request shows its dialog, and the model's reply event dismisses it and reports the outcome. A
 * successful registration saves the user and posts LoginSuccEvent, so it counts as a login for
 * other subscribers.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.model.login.RegisterModel;
import com.solvarex.captain.model.login.RegisterModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.RegisterView;

import de.greenrobot.event.EventBus;

public class RegisterPresenterIml extends MvpCommonPresenter<RegisterView> implements RegisterPresenter{
    private RegisterModel registerModel;

    public RegisterPresenterIml(Context ctx) {
        super(ctx);
        registerModel = new RegisterModelImpl(mCtx);
    }

    @Override
    public void fetchAuthCode(String phoneNum) {
        getView().showFetchAuthCodeDialog();
        registerModel.fetchAuthCode(phoneNum);
    }

    @Override
    public void register(String role, String name, String phoneNum, String passwd, String verifyCode) {
        getView().showRegisterDialog();
        registerModel.register(role, name, phoneNum, passwd, verifyCode);
    }

    public void onEvent(RegisterModelImpl.RegisterEvent event) {
        if (event.getStatus() == 0) {
            // Saving and posting happen only while a view is attached, so a reply that arrives
            // after detach is lost entirely.
            if (getView() != null) {
                SPUtils.saveUser(mCtx,event.getUser());
                getView().dismissRegisterDialog();
                getView().showRegisterSuccStatus(event.getMsg());
                getView().registerSucc(event.getUser());
                // Posted after the view is told, so other subscribers learn of the login that
                // registration produced.
                EventBus.getDefault().post(new LoginSuccEvent());
            }
        } else {
            if (getView() != null) {
                getView().dismissRegisterDialog();
                getView().showRegisterFailStatus(event.getMsg());
            }
        }
    }

    public void onEvent(RegisterModelImpl.FetchVerifyCodeEvent event) {
        // Status 0 is success, and any other value is failure.
        if (event.getStatus() == 0) {
            if (getView() != null) {
                getView().dismissFetchAuthCodeDialog();
                // The delay timer starts only after a code was sent, so a failed request leaves
                // the view free to ask again.
                getView().startDelayTimer();
                getView().showFetchAuthCodeSuccStatus(event.getMsg());
            }
        } else {
            if (getView() != null) {
                getView().dismissFetchAuthCodeDialog();
                getView().showFetchAuthCodeFailStatus(event.getMsg());
            }
        }
    }
}
