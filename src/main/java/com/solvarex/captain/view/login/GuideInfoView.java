/*
 * Plain Mosby view with two sets of callbacks. The info request has a dialog, separate fail and
 * success messages, and a User callback. The image request has its own dialog, message and URL
 * callback.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.solvarex.captain.model.entity.User;

public interface GuideInfoView extends MvpView {

    void showGuideInfoDialog();

    void dismissGuideInfoDialog();

    void showGuideInfoFailStatus(String msg);

    void showGuideInfoSuccStatus(String msg);

    void guideInfoSucc(User user);

    void showImgDialog();

    void dismissImgDialog();

    void showImgMsg(String msg);

    void imgLoadSucc(String url);
}
