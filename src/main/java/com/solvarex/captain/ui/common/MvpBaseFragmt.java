/*
 * Base for MVP fragments. onCreate fills fields from the fragment's arguments through
 * BaseFragment.injectArgs, and the view is inflated from the layout id each subclass returns in
 * getLayoutRes. backClick closes the whole host activity.
 */
package com.solvarex.captain.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class MvpBaseFragmt<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>{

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

    public void backClick() {
        getActivity().finish();
    }
}
