/*
 * Plain Mosby view for one request: a dialog, separate fail and success messages, and a callback
 * that receives the resulting User.
 */
package com.solvarex.captain.view.login;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.solvarex.captain.model.entity.User;

public interface AgencyInfoView extends MvpView {

    void showAgencyInfoDialog();

    void dismissAgencyInfoDialog();

    void showAgencyInfoFailStatus(String msg);

    void showAgencyInfoSuccStatus(String msg);

    void agencyInfoSucc(User user);
}
