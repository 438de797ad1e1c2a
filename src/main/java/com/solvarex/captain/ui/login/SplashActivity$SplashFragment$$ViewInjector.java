/*
 * Binds the splash fragment's logo view after the parent binding runs, and reset sets it back to
 * null after the parent reset, so the fragment holds no view reference once reset.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class SplashActivity$SplashFragment$$ViewInjector<T extends SplashActivity.SplashFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvLogo, "field 'tvLogo'");
    // No cast is needed because the field is declared as a plain View.
    target.tvLogo = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvLogo = null;
  }
}
