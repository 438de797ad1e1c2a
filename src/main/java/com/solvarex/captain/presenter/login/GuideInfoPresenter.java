/*
 * Declares the leader information step: loading a photo from a File and submitting the Leader
 * record.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.view.login.GuideInfoView;

import java.io.File;

public interface GuideInfoPresenter extends MvpPresenter<GuideInfoView> {
    void loadPhoto(File photoFile);

    void guideInfoSubmit(Leader leader);

}
