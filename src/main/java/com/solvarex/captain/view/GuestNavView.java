/*
 * Mosby MVP view exposing one callback, popStack, for a presenter to invoke.
 */
package com.solvarex.captain.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GuestNavView extends MvpView {

    void popStack();
}
