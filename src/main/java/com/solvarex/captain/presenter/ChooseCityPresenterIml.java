/*
 * City-choosing presenter that only inherits MvpCommonPresenter behaviour: keeping the attached
 * view and registering with the event bus while attached.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.solvarex.captain.view.ChooseCityView;

public class ChooseCityPresenterIml extends MvpCommonPresenter<ChooseCityView> implements ChooseCityPreseneter {

    public ChooseCityPresenterIml(Context context) {
        super(context);
    }
}
