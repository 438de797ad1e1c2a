/*
 * Binds VersionUpdateActivity's title, message, progress bar, progress text, progress row and its
 * two buttons from the layout, after the BaseActivity bindings run through super. findRequiredView
 * fails if any id is absent, so every one of these views must exist in the layout. reset clears
 * the same fields so the destroyed screen no longer holds them.
 */
package com.solvarex.captain.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class VersionUpdateActivity$$ViewInjector<T extends com.solvarex.captain.ui.common.VersionUpdateActivity> extends com.solvarex.captain.ui.common.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvUpdateTitle, "field 'tvUpdateTitle'");
    target.tvUpdateTitle = finder.castView(view, R.id.tvUpdateTitle, "field 'tvUpdateTitle'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.pbUpdateVersion, "field 'pbUpdateVersion'");
    target.pbUpdateVersion = finder.castView(view, R.id.pbUpdateVersion, "field 'pbUpdateVersion'");
    // One lookup serves two purposes: the cancel view is stored in a field and also gets a click
    // listener that calls cancelClick, so the description names both.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // DebouncingOnClickListener calls doClick for the first of several rapid taps only, so one tap
    // cannot call cancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.cancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpdataNow, "field 'tvUpdataNow' and method 'updataNowClick'");
    target.tvUpdataNow = finder.castView(view, R.id.tvUpdataNow, "field 'tvUpdataNow'");
    // Same pattern as cancel: a debounced tap calls updataNowClick, which starts the APK download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.updataNowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.llProgress, "field 'llProgress'");
  }

  @Override public void reset(T target) {
    // The base class clears its own bindings first; the fields below are this screen's own.
    super.reset(target);
    target.tvUpdateTitle = null;
    target.tvMsg = null;
    target.pbUpdateVersion = null;
    target.tvCancel = null;
    target.tvUpdataNow = null;
    target.tvProgress = null;
    target.llProgress = null;
  }
}
