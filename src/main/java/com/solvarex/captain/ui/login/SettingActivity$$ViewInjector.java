/*
 * Binds SettingActivity's title and version text fields and attaches debouncing click listeners to
 * five settings rows and the exit link, each calling a no-argument handler. inject binds the base
 * activity's views first. After that each id must exist in source, or the finder throws with the
 * quoted description. reset clears only the two fields.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity$$ViewInjector;

public class SettingActivity$$ViewInjector<T extends SettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Called first so fields owned by BaseActivity are bound before this class's own lookups.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    // These ids have no field, and the handlers take no argument, so the clicked view p0 is
    // dropped.
    view = finder.findRequiredView(source, R.id.rlFeedback, "method 'feedbackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.feedbackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlMsg, "method 'msgClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.msgClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvExit, "method 'exitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.exitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlHelp, "method 'helpClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.helpClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlAbout, "method 'aboutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aboutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlCheckVersion, "method 'checkVersionClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkVersionClick();
        }
      });
  }

  /**
   * Only tvTitle and tvVersion are cleared; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvVersion = null;
  }
}
