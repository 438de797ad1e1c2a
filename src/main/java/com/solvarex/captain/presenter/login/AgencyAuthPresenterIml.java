/*
 * Drives agency verification: it uploads three kinds of document photo and submits the agency
 * record through AgencyAuthModel for the user loaded at construction. Each upload shows the upload
 * dialog, turns its input into a compressed InputStream and passes it to the model. Uri inputs are
 * first resolved to a file path in a TaskHelper job. Results come back through the two onEvent
 * handlers, which close the matching dialog and then either tell the view which photo succeeded or
 * move it on to the agency info screen.
 */
package com.solvarex.captain.presenter.login;

import android.content.Context;
import android.net.Uri;

import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.AgencyAuthModel;
import com.solvarex.captain.model.login.AgencyAuthModelImpl;
import com.solvarex.captain.model.login.UploadImgEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.login.AgencyAuthView;

import java.io.File;
import java.io.InputStream;

/**
 * Function 机构认证
 */
public class AgencyAuthPresenterIml extends MvpCommonPresenter<AgencyAuthView> implements AgencyAuthPresenter {

    private AgencyAuthModel mModel;
    /**
     * Read once in the constructor and reused for every upload and submission, so a user saved
     * later is not seen by this instance.
     */
    private User user;

    public AgencyAuthPresenterIml(Context context) {
        super(context);
        this.mModel = new AgencyAuthModelImpl(mCtx);
        this.user = SPUtils.getUser(mCtx);
    }

    /**
     * The who field picks the photo: 0 business licence, 1 tax, 2 qualification; any other value,
     * or a non-zero status, only closes the dialog and shows the message.
     */
    public void onEvent(UploadImgEvent event) {
        if (getView() != null) {
            getView().dismissImgUploadDialog();
            getView().showUploadImgStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                switch (event.getWho()) {
                    case 0:
                        getView().businessImgUploadSucc(event.getImgId());
                        break;
                    case 1:
                        getView().taxImgUploadSucc(event.getImgId());
                        break;
                    case 2:
                        getView().qualifyImgUploadSucc(event.getImgId());
                        break;

                }
            }

        }

    }

    @Override
    public void uploadBusinessLicensePhoto(File businessLicenseFile) {
        getView().showImgUploadDialog();
        // The File path is compressed straight away on the calling thread, with no path lookup as
        // in the Uri overloads.
        InputStream inputStream = CommonUtils.compressImage(businessLicenseFile.getAbsolutePath(), 50);
        mModel.uploadBusinessLicensePhoto(inputStream,user);
    }

    @Override
    public void uploadTaxPhoto(File taxFile) {
        getView().showImgUploadDialog();
        InputStream inputStream = CommonUtils.compressImage(taxFile.getAbsolutePath(), 50);
        mModel.uploadTaxPhoto(inputStream,user);
    }

    @Override
    public void uploadQualifyPhoto(File qualifyFile) {
        getView().showImgUploadDialog();
        InputStream inputStream = CommonUtils.compressImage(qualifyFile.getAbsolutePath(), 50);
        mModel.uploadQualifyPhoto(inputStream,user);
    }

    /**
     * Unlike the File overload, the content Uri is resolved to a path in the onBackground step,
     * and the image is compressed and uploaded only in onUi.
     */
    @Override
    public void uploadBusinessLicensePhoto(final Uri businessLicenseFileUri) {
        getView().showImgUploadDialog();

        new TaskHelper(new TaskHelper.LightWork() {
            String filePath = null;

            @Override
            public void onBackground() {
                filePath = CommonUtils.getFilePathFromContentUri(businessLicenseFileUri, mCtx.getContentResolver());
            }

            @Override
            public void onUi() {
                // An empty path result means the Uri could not be resolved; the dialog is then
                // closed and a fixed error message shown, but only while a view is attached.
                if (!StringUtils.isEmpty(filePath)) {
                    InputStream inputStream = CommonUtils.compressImage(filePath, 50);
                    mModel.uploadBusinessLicensePhoto(inputStream, user);
                } else if (getView() != null) {
                    getView().dismissImgUploadDialog();
                    getView().showUploadImgStatusMsg("处理图片数据出错了~");
                }
            }
        }).doLightWork();
    }

    /**
     * Same flow as the business licence Uri upload, with the stream sent to uploadTaxPhoto.
     */
    @Override
    public void uploadTaxPhoto(final Uri taxFileUri) {
        getView().showImgUploadDialog();

        new TaskHelper(new TaskHelper.LightWork() {
            String filePath = null;

            @Override
            public void onBackground() {
                filePath = CommonUtils.getFilePathFromContentUri(taxFileUri, mCtx.getContentResolver());
            }

            @Override
            public void onUi() {
                if (!StringUtils.isEmpty(filePath)) {
                    InputStream inputStream = CommonUtils.compressImage(filePath, 50);
                    mModel.uploadTaxPhoto(inputStream,user);
                } else if (getView() != null) {
                    getView().dismissImgUploadDialog();
                    getView().showUploadImgStatusMsg("处理图片数据出错了~");
                }
            }
        }).doLightWork();
    }

    /**
     * Same flow again for the qualification photo.
     */
    @Override
    public void uploadQualifyPhoto(final Uri qualifyFileUri) {
        getView().showImgUploadDialog();

        new TaskHelper(new TaskHelper.LightWork() {
            String filePath = null;

            @Override
            public void onBackground() {
                filePath = CommonUtils.getFilePathFromContentUri(qualifyFileUri, mCtx.getContentResolver());
            }

            @Override
            public void onUi() {
                if (!StringUtils.isEmpty(filePath)) {
                    InputStream inputStream = CommonUtils.compressImage(filePath, 50);
                    mModel.uploadQualifyPhoto(inputStream,user);
                } else if (getView() != null) {
                    getView().dismissImgUploadDialog();
                    getView().showUploadImgStatusMsg("处理图片数据出错了~");
                }
            }
        }).doLightWork();
    }

    /**
     * Shows the submit dialog; the outcome arrives in onEvent(AgencyAuthEvent).
     */
    @Override
    public void agencyAuth(Agency agency) {
        getView().showSubmitDialog();
        mModel.agencyAuth(agency,user);
    }

    public void onEvent(AgencyAuthModelImpl.AgencyAuthEvent event) {
        if (getView() != null) {
            getView().dismissSubmitDialog();
            if (event.getStatus() == 0) {
                // The user returned by the event is saved before leaving for the agency info view,
                // so later screens read the updated user; the cached user field here is not
                // refreshed.
                SPUtils.saveUser(mCtx, event.getUser());
                getView().toAgencyInfoView();
            } else {
                getView().showSubmitStatusMsg(event.getMsg());
            }
        }

    }
}
