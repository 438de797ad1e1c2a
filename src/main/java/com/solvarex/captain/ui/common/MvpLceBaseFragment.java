package com.solvarex.captain.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * LCE fragment with the same base behaviour as BaseFragment. The layout must hold the ids
 * contentView, loadingView and errorView that MvpLceFragment looks up in onViewCreated.
 */
public abstract class MvpLceBaseFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpLceFragment<CV, M, V, P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.injectArgs(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.inflate(this, getLayoutRes(), inflater, container);
    }

    protected abstract int getLayoutRes();

    /**
     * The presenters wrap the server message in an Exception.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }

    public void backClick() {
        getActivity().finish();
    }
}
