/*
 * Base presenter that stores the attached view and subscribes itself to the default EventBus while
 * a view is attached. attachView registers and detachView unregisters, so subclasses receive
 * events through their public onEvent methods between those two calls.
 */
package com.solvarex.captain.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import de.greenrobot.event.EventBus;

public abstract class MvpCommonPresenter<V extends MvpView> implements MvpPresenter<V> {
    private V attachedView;
    protected Context mCtx;

    protected MvpCommonPresenter(Context context) {
        // The application context is kept, so a presenter outliving its screen does not hold that
        // screen's context.
        this.mCtx = context.getApplicationContext();
    }

    @Override
    public void attachView(V view) {
        attachedView = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (attachedView != null) {
            attachedView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    protected V getView() {
        return attachedView;
    }

    protected boolean isViewAttached() {
        return attachedView != null;
    }


    /**
     * An empty int handler that every subclass inherits, so each presenter has at least one
     * onEvent method when it registers.
     */
    public void onEvent(int value) {

    }
}
