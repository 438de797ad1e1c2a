/*
 * Declares the leader verification actions: uploading the IC and group photos from a File or a
 * content Uri, and submitting the Leader record.
 */
package com.solvarex.captain.presenter.login;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.view.login.GuideAuthView;

import java.io.File;

/**
 * @Description:领队认证
 */
public interface GuideAuthPresenter extends MvpPresenter<GuideAuthView> {
    void uploadICPhoto(File ICFile);

    void uploadICPhoto(Uri ICFileUri);

    void uploadGroupPhoto(File groupFile);

    void uploadGroupPhoto(Uri groupFileUri);

    void guideAuth(Leader leader);
}
