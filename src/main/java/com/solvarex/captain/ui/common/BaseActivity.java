package com.solvarex.captain.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solvarex.captain.model.SysErrorEvent;

import de.greenrobot.event.EventBus;

/**
 * Injects the views of every content view set, hosts fragments, hands activity results on to
 * them, and leaves for the home route on SysErrorEvent while it is the resumed screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    protected void toFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public void backClick() {
        finish();
    }

    /**
     * Fragments start pickers with getActivity().startActivityForResult, so the results come here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(SysErrorEvent event) {
        openHome(this);
    }

    static void dispatchResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Log-out, an overdue token or a suspended identity: the open screens close and the app goes
     * where a user with no stored user goes.
     */
    static void openHome(Activity activity) {
        ActivityNav.openAppHome(activity, null);
        ActivityCompat.finishAffinity(activity);
    }
}
