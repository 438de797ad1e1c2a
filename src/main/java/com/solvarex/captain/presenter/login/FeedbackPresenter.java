/*
 * Declares one action that sends feedback text.
 */
package com.solvarex.captain.presenter.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.login.FeedbackView;

public interface FeedbackPresenter extends MvpPresenter<FeedbackView> {
    void feedback(String detail);
}
