/*
 * Guest navigation presenter that reacts to a successful login by popping the view's stack.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.view.GuestNavView;

public class GuestNavPresenterIml extends MvpCommonPresenter<GuestNavView> implements GuestNavPresenter {


    public GuestNavPresenterIml(Context context) {
        super(context);
    }

    /**
     * Delivered through the event bus only while attached; it does nothing when no view is
     * present.
     */
    public void onEvent(LoginSuccEvent event) {
        if (getView() != null) {
            getView().popStack();
        }
    }

}
