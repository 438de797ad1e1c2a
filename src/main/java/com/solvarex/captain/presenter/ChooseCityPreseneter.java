/*
 * Presenter contract for the city-choosing view, adding no methods beyond MvpPresenter.
 */
package com.solvarex.captain.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.ChooseCityView;

public interface ChooseCityPreseneter extends MvpPresenter<ChooseCityView> {

}
