/*
 * Agency navigation presenter that relies entirely on MvpCommonPresenter for holding the view and
 * registering with the event bus.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.solvarex.captain.view.AgencyNavView;

public class AgencyNavPresenterImpl extends MvpCommonPresenter<AgencyNavView> implements AgencyNavPresenter {
    public AgencyNavPresenterImpl(Context context) {
        super(context);
    }
}
