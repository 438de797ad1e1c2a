/*
 * Presenter contract for the agency navigation view, adding nothing beyond MvpPresenter.
 */
package com.solvarex.captain.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.AgencyNavView;

public interface AgencyNavPresenter extends MvpPresenter<AgencyNavView> {
}
