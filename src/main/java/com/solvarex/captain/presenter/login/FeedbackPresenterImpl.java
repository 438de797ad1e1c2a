/*
 * Sends feedback text through LoginModel and shows the outcome when the model's FeedbackEvent
 * arrives.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.FeedbackView;

public class FeedbackPresenterImpl extends MvpCommonPresenter<FeedbackView> implements FeedbackPresenter{

    private LoginModel mModel;

    /**
     * Passed to the model with every feedback request alongside the detail text.
     */
    private String role;

    public FeedbackPresenterImpl(Context context, String role) {
        super(context);
        this.role = role;
        this.mModel = new LoginModelImpl(mCtx);
    }

    @Override
    public void feedback(String detail) {
        getView().showLoadingDialog();
        // The user is read from SPUtils on each call rather than cached, so the latest saved user
        // is sent.
        mModel.feedback(SPUtils.getUser(mCtx), role, detail);
    }

    /*=====================================================================*/
    /*                         MODEL回调事件处理                            */
    /*=====================================================================*/
    public void onEvent(LoginModelImpl.FeedbackEvent event){
        if (getView()!=null){
            getView().dismissLoadingDialog();
            // The message is shown for every outcome; feedbackSucc runs only for status 0.
            getView().showMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().feedbackSucc();
            }
        }
    }
}
