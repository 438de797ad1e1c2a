/*
 * Binds the settings fragment's title text and three switches after the base fragment's own
 * bindings. Every view is required, so a layout lacking any of these ids fails during binding. No
 * listeners are attached here, because the fragment sets its switch listeners itself. reset nulls
 * all four references.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class MsgSettingFragment$$ViewInjector<T extends MsgSettingFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.svMsg, "field 'svMsg'");
    target.svMsg = finder.castView(view, R.id.svMsg, "field 'svMsg'");
    view = finder.findRequiredView(source, R.id.svRing, "field 'svRing'");
    target.svRing = finder.castView(view, R.id.svRing, "field 'svRing'");
    view = finder.findRequiredView(source, R.id.svVibrate, "field 'svVibrate'");
    target.svVibrate = finder.castView(view, R.id.svVibrate, "field 'svVibrate'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.svMsg = null;
    target.svRing = null;
    target.svVibrate = null;
  }
}
