package com.solvarex.captain.ui.common;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Shared base for activities pairing a Mosby MVP view with its presenter.
 */
public abstract class MvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V,P>{
}
