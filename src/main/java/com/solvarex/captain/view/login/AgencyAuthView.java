/*
 * Plain Mosby view with two groups of callbacks. In the first, three image uploads share one
 * dialog and message, and each returns its URL to its own callback. The second is a submit with
 * its own dialog and message, plus toAgencyInfoView.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AgencyAuthView extends MvpView {

    void showImgUploadDialog();

    void dismissImgUploadDialog();

    void showUploadImgStatusMsg(String msg);

    void businessImgUploadSucc(String imgUrl);

    void taxImgUploadSucc(String imgUrl);

    void qualifyImgUploadSucc(String imgUrl);

    void showSubmitDialog();

    void dismissSubmitDialog();

    /**
     * 提交出现状态msg
     */
    void showSubmitStatusMsg(String msg);

    void toAgencyInfoView();

}
