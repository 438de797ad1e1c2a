/*
 * Runs password recovery through RegisterModel. fetchAuthCode and resetPasswd each open their own
 * dialog and start a model call, and each of the two onEvent handlers closes its matching dialog
 * and reports the result. Because the steps use separate dialogs and event types, one step's
 * result never closes the other step's dialog.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.model.login.RegisterModel;
import com.solvarex.captain.model.login.RegisterModelImpl;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.ForgetPasswdView;

public class ForgetPasswdPresenterIml extends MvpCommonPresenter<ForgetPasswdView> implements ForgetPasswdPresenter {

    RegisterModel mModel;

    public ForgetPasswdPresenterIml(Context context) {
        super(context);
        this.mModel = new RegisterModelImpl(mCtx);
    }

    @Override
    public void fetchAuthCode(String phoneNum) {
        getView().showFetchAuthCodeDialog();
        mModel.fetchAuthCode(phoneNum);
    }

    @Override
    public void resetPasswd(String phoneNum, String passwd, String verifyCode) {
        getView().showResetPasswdDialog();
        mModel.resetPasswd(phoneNum, passwd, verifyCode);
    }

    /*=====================================================================*/
    /*                         MODEL回调事件处理                            */
    /*=====================================================================*/
    public void onEvent(RegisterModelImpl.FetchVerifyCodeEvent event){
        if (getView()!=null){
            getView().dismissFetchAuthCodeDialog();
            getView().showFetchAuthCodeStatusMsg(event.getMsg());
            // The view's delay timer starts only when the code request succeeded.
            if(event.getStatus() == 0){
                getView().startDelayTimer();
            }
        }
    }

    public void onEvent(RegisterModelImpl.ForgetPasswdEvent event){
        if (getView()!=null){
            getView().dismissResetPasswdDialog();
            getView().showResetPasswdStatusMsg(event.getMsg());
            // resetPasswdSucc is called only for status 0; other statuses just show the message.
            if(event.getStatus() == 0){
                getView().resetPasswdSucc();
            }
        }
    }
}
