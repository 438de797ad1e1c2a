/*
 * Base for MVP activities. Views are bound with ButterKnife each time a layout is set, and
 * activity results are forwarded to BaseActivity.dispatchResult. The activity is subscribed to
 * EventBus only between onResume and onPause, so a SysErrorEvent reaching a foreground activity
 * sends the user home.
 */
package com.solvarex.captain.ui.common;

import android.content.Intent;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.solvarex.captain.model.SysErrorEvent;

import de.greenrobot.event.EventBus;

public abstract class MvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V,P>{

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity.dispatchResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering twice without it would fail.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(SysErrorEvent event) {
        BaseActivity.openHome(this);
    }
}
