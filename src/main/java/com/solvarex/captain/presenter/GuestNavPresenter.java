/*
 * Presenter contract for the guest navigation view, adding no methods.
 */
package com.solvarex.captain.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.GuestNavView;

public interface GuestNavPresenter extends MvpPresenter<GuestNavView> {
}
