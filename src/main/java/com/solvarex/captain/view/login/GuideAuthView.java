/*
 * Plain Mosby view with two groups of callbacks. In the first, two image uploads share one dialog
 * and message, and each passes its URL to its own callback. The second is a submit with its own
 * dialog and message, plus toGuideInfoView.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GuideAuthView extends MvpView {

    void showImgUploadDialog();

    void dismissImgUploadDialog();

    void showUploadImgStatusMsg(String msg);

    void icImgUploadSucc(String imgUrl);

    void groupImgUploadSucc(String imgUrl);

    void showSubmitDialog();

    void dismissSubmitDialog();

    /**
     * 提交出现状态msg
     */
    void showSubmitStatusMsg(String msg);

    void toGuideInfoView();
}
