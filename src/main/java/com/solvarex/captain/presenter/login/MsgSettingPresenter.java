/*
 * Presenter contract for the message-settings view, with no methods beyond MvpPresenter.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.login.MsgSettingView;

public interface MsgSettingPresenter extends MvpPresenter<MsgSettingView> {
}
