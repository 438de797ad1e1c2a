/*
 * Guide navigation presenter that relies entirely on MvpCommonPresenter for view attachment and
 * event-bus registration.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.solvarex.captain.view.GuideNavView;

public class GuideNavPresenterIml extends MvpCommonPresenter<GuideNavView> implements GuideNavPresenter {
    public GuideNavPresenterIml(Context context) {
        super(context);
    }
}
