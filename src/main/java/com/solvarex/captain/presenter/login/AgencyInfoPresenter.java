/*
 * Declares a single action that submits the agency information string.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.login.AgencyInfoView;

public interface AgencyInfoPresenter extends MvpPresenter<AgencyInfoView> {
    void agencyInfoSubmit(String agencyInfo);

}
