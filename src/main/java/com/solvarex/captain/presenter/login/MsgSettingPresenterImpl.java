/*
 * Presenter for the message-settings view. It only builds a LoginModel on the shared context, and
 * no method here uses it.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.MsgSettingView;

public class MsgSettingPresenterImpl extends MvpCommonPresenter<MsgSettingView> implements MsgSettingPresenter {

    private LoginModel mModel;

    public MsgSettingPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new LoginModelImpl(mCtx);
    }

}
