/*
 * Drives the guide-info screen: it submits leader details and uploads a compressed photo through
 * GuideInfoModel, then handles the model's replies in its onEvent methods. Each request shows a
 * dialog first, and the matching reply dismisses it. The User read at construction is passed to
 * every model call. A successful submit saves the returned user to preferences in a background
 * step before the view is told.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;

import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.GuideInfoModel;
import com.solvarex.captain.model.login.GuideInfoModelImpl;
import com.solvarex.captain.model.login.UploadImgEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.GuideInfoView;

import java.io.File;
import java.io.InputStream;

public class GuideInfoPresenterIml extends MvpCommonPresenter<GuideInfoView> implements GuideInfoPresenter {

    private GuideInfoModel guideInfoModel;

    private User user;

    public GuideInfoPresenterIml(Context ctx) {
        super(ctx);
        guideInfoModel = new GuideInfoModelImpl(mCtx);
        // The user is read once here, so a user saved later by the submit handler does not replace
        // this field.
        user = SPUtils.getUser(mCtx);
    }

    @Override
    public void guideInfoSubmit(Leader leader) {
        getView().showGuideInfoDialog();
        guideInfoModel.guideInfoSubmit(leader, user);
    }

    @Override
    public void loadPhoto(File f) {
        getView().showImgDialog();
        // The model gets the compressed stream from CommonUtils, not the original file.
        InputStream inputStream = CommonUtils.compressImage(f.getAbsolutePath(), 100);
        guideInfoModel.upLoadPhoto(inputStream, user);
    }

    public void onEvent(UploadImgEvent event) {
        if (getView() != null) {
            getView().dismissImgDialog();
            // The message is shown on success and on failure alike.
            getView().showImgMsg(event.getMsg());
            // The image id reaches the view only when the status is 0 and who equals 5.
            if (event.getStatus() == 0) {
                if (event.getWho() == 5)
                    getView().imgLoadSucc(event.getImgId());
            }
        }
    }


    public void onEvent(final GuideInfoModelImpl.GuideInfoEvent event) {
        // Saving runs in onBackground before onUi, so preferences already hold the new user when
        // the view gets it.
        if (event.getStatus() == 0) {
            new TaskHelper(new TaskHelper.LightWork() {
                @Override
                public void onBackground() {
                    SPUtils.saveUser(mCtx, event.getUser());
                }

                @Override
                public void onUi() {
                    // The view can detach while the save runs, so it is checked again here.
                    if (getView() == null) return;
                    getView().dismissGuideInfoDialog();
                    getView().showGuideInfoSuccStatus(event.getMsg());
                    getView().guideInfoSucc(event.getUser());
                }
            }).doLightWork();
        } else {
            // Any non-zero status counts as failure.
            if (getView() != null) {
                getView().dismissGuideInfoDialog();
                getView().showGuideInfoFailStatus(event.getMsg());
            }
        }
    }
}
