/*
 * Drives leader verification: photo uploads and the final Leader submission go through
 * GuideAuthModel for the user loaded at construction. Uri uploads resolve the file path in a
 * TaskHelper job before compressing, while File uploads compress at once. onEvent(UploadImgEvent)
 * reports which photo succeeded by its who code. onEvent(GuideAuthEvent) saves the returned user
 * and opens the guide info view, or shows the failure.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;
import android.net.Uri;

import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.GuideAuthModel;
import com.solvarex.captain.model.login.GuideAuthModelImpl;
import com.solvarex.captain.model.login.UploadImgEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.GuideAuthView;

import java.io.File;
import java.io.InputStream;

/**
 * Function 领队认证
 */
public class GuideAuthPresenterIml extends MvpCommonPresenter<GuideAuthView> implements GuideAuthPresenter {

    private GuideAuthModel mModel;
    /**
     * Cached at construction; every upload and the submission use this copy.
     */
    private User user;

    public GuideAuthPresenterIml(Context context) {
        super(context);
        this.mModel = new GuideAuthModelImpl(mCtx);
        this.user = SPUtils.getUser(mCtx);
    }

    @Override
    public void uploadICPhoto(final Uri ICFileUri) {
        getView().showImgUploadDialog();

        new TaskHelper(new TaskHelper.LightWork() {
            String filePath = null;

            @Override
            public void onBackground() {
                // The content Uri is resolved to a file path in the onBackground step, and the
                // result is read only in onUi.
                filePath = CommonUtils.getFilePathFromContentUri(ICFileUri, mCtx.getContentResolver());
            }

            @Override
            public void onUi() {
                // An empty path closes the dialog and shows a fixed error message, but only while
                // a view is attached; a found path is uploaded regardless.
                if (!StringUtils.isEmpty(filePath)) {
                    InputStream inputStream = CommonUtils.compressImage(filePath, 50);
                    mModel.uploadICPhoto(inputStream, user);
                } else if (getView() != null) {
                    getView().dismissImgUploadDialog();
                    getView().showUploadImgStatusMsg("处理图片数据出错了~");

                }
            }
        }).doLightWork();
    }

    @Override
    public void uploadICPhoto(File ICFile) {
        getView().showImgUploadDialog();
        // The File overload needs no path lookup and compresses on the calling thread.
        InputStream inputStream = CommonUtils.compressImage(ICFile.getAbsolutePath(), 50);
        mModel.uploadICPhoto(inputStream, user);
    }

    /**
     * Same Uri flow as uploadICPhoto, with the stream sent to uploadGroupPhoto.
     */
    @Override
    public void uploadGroupPhoto(final Uri groupFileUri) {
        getView().showImgUploadDialog();
        new TaskHelper(new TaskHelper.LightWork() {
            String filePath = null;

            @Override
            public void onBackground() {
                filePath = CommonUtils.getFilePathFromContentUri(groupFileUri, mCtx.getContentResolver());
            }

            @Override
            public void onUi() {
                if (!StringUtils.isEmpty(filePath)) {
                    InputStream inputStream = CommonUtils.compressImage(filePath, 50);
                    mModel.uploadGroupPhoto(inputStream, user);
                } else if (getView() != null) {
                    getView().dismissImgUploadDialog();
                    getView().showUploadImgStatusMsg("处理图片数据出错了~");
                }
            }
        }).doLightWork();
    }

    @Override
    public void uploadGroupPhoto(File groupFile) {
        getView().showImgUploadDialog();
        InputStream inputStream = CommonUtils.compressImage(groupFile.getAbsolutePath(), 50);
        mModel.uploadGroupPhoto(inputStream, user);
    }

    @Override
    public void guideAuth(Leader leader) {
        getView().showSubmitDialog();
        // The outcome arrives in onEvent(GuideAuthEvent).
        mModel.guideAuth(leader, user);
    }

    public void onEvent(GuideAuthModelImpl.GuideAuthEvent event) {
        if (getView() != null) {
            getView().dismissSubmitDialog();
            if (event.getStatus() == 0) {
                // Saving the returned user before switching views lets the next screen read it;
                // the cached user field is not refreshed.
                SPUtils.saveUser(mCtx, event.getUser());
                getView().toGuideInfoView();
            } else {
                getView().showSubmitStatusMsg(event.getMsg());
            }
        }
    }

    public void onEvent(UploadImgEvent event) {
        if (getView() != null) {
            getView().dismissImgUploadDialog();
            getView().showUploadImgStatusMsg(event.getMsg());
            // Codes 3 and 4 do not overlap the agency codes 0 to 2; any other code, or a non-zero
            // status, only closes the dialog and shows the message.
            if (event.getStatus() == 0) {
                // 3: IC photo, 4: group photo
                switch (event.getWho()) {
                    case 3:
                        getView().icImgUploadSucc(event.getImgId());
                        break;
                    case 4:
                        getView().groupImgUploadSucc(event.getImgId());
                        break;
                }
            }

        }
    }
}
