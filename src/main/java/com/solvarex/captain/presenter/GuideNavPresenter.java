/*
 * Presenter contract for the guide navigation view, adding no methods.
 */
package com.solvarex.captain.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.GuideNavView;

public interface GuideNavPresenter extends MvpPresenter<GuideNavView> {
}
