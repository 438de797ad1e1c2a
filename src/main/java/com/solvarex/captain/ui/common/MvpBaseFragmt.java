package com.solvarex.captain.ui.common;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Fragment counterpart of MvpBaseActivity, tying view type V to presenter P.
 */
public abstract class MvpBaseFragmt<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>{

}
