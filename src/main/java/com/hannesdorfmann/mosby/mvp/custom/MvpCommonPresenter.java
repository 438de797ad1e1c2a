package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import de.greenrobot.event.EventBus;

/**
 * This is a much simple implementation of a presenter that has a optional generic
 * view/ui to which the Presenter is attached and detached.
 */
public abstract class MvpCommonPresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Handle the int event ids posted on the default EventBus, to which this presenter
     * is registered while a view is attached. Subclasses override this method to react
     * to the specified eventID.
     * <p>
     * demo to use:
     * 1. define the parameter you want to pass, like public static final int TEST_EVENT = 0;
     * 2. call the EventBus post(val), the val is the parameter passed.
     * 3. do something in onEvent(val).
     *
     * @param eventID the eventID that is posted on the EventBus
     */
    public void onEvent(int eventID) {

    }
    /**
     * The reference to the currently attached viewPtr - can be null at any time.
     * Class is parameterized, so the representation of the view is up to you.
     */
    private V attachedView;
    protected Context mCtx;

    public MvpCommonPresenter(Context ctx) {
        // Only the application context is kept, so the presenter never holds on to an Activity
        // after it is destroyed.
        mCtx = ctx.getApplicationContext();
    }

    @Override
    public void attachView(V view) {
        this.attachedView = view;

        // onEvent(int) is delivered only between this register and the unregister in detachView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (this.attachedView != null) {
            this.attachedView = null;
        }

        // Unregisters even when no view was attached. retainInstance is ignored, so a retained
        // presenter also stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gets the attached view
     *
     * @return the view or null
     */
    protected V getView() {
        return this.attachedView;
    }

    /**
     * Checks if a view is attached
     *
     * @return true if a view is currently attached, otherwise false
     */
    protected boolean isViewAttached() {
        return this.attachedView != null;
    }
}
