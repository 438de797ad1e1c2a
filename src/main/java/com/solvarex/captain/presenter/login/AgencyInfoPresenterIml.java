/*
 * Submits agency information for the stored user through AgencyInfoModel and reports the outcome
 * from onEvent(AgencyInfoEvent). On success the returned user is saved in a TaskHelper job before
 * the view is updated.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.AgencyInfoModel;
import com.solvarex.captain.model.login.AgencyInfoModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.AgencyInfoView;

public class AgencyInfoPresenterIml extends MvpCommonPresenter<AgencyInfoView> implements AgencyInfoPresenter {

    private AgencyInfoModel agencyInfoModel;
    /**
     * Loaded once at construction and passed with every submission.
     */
    private User user;

    public AgencyInfoPresenterIml(Context context) {
        super(context);
        agencyInfoModel = new AgencyInfoModelImpl(mCtx);
        user = SPUtils.getUser(mCtx);
    }

    @Override
    public void agencyInfoSubmit(String agencyInfo) {
        getView().showAgencyInfoDialog();
        agencyInfoModel.agencyInfoSubmit(agencyInfo, user);
    }
    /**
     * Unlike the failure branch, the success branch saves the user even when no view is attached;
     * only the UI step checks for the view.
     */
    public void onEvent(AgencyInfoModelImpl.AgencyInfoEvent event) {
        if (event.getStatus() == 0) {
            new TaskHelper(new TaskHelper.LightWork() {
                @Override
                public void onBackground() {
                    //将新保存user
                    SPUtils.saveUser(mCtx, event.getUser());
                }

                @Override
                public void onUi() {
                    // The view may have been detached while the user was being saved; the saved
                    // user stays in place either way.
                    if (getView() == null) {
                        return;
                    }
                    getView().dismissAgencyInfoDialog();
                    getView().showAgencyInfoSuccStatus(event.getMsg());
                    getView().agencyInfoSucc(event.getUser());
                }
            }).doLightWork();

        } else {
            if (getView() != null) {
                getView().dismissAgencyInfoDialog();
                getView().showAgencyInfoFailStatus(event.getMsg());
            }
        }
    }
}
