/*
 * Binds FindLeaderFragment's views and clicks. inject looks up the toolbar, shadow and ivEmail
 * views in the source and stores them in the target's fields. It also attaches debouncing
 * listeners that call emailClick and searchOnClick. reset nulls those fields again.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class FindLeaderFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.FindLeaderFragment> extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds its inherited views first. reset likewise calls the parent before clearing
    // this class's fields.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shadow = view;
    // The ivEmail view is used twice: it is stored in the dvMsg field and it is also the click
    // target for emailClick.
    view = finder.findRequiredView(source, R.id.ivEmail, "field 'dvMsg' and method 'emailClick'");
    target.dvMsg = finder.castView(view, R.id.ivEmail, "field 'dvMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.emailClick();
        }
      });
    // tvSearch gets only a listener and no field, and the clicked view is passed on to
    // searchOnClick.
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'searchOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.toolbar = null;
    target.shadow = null;
    target.dvMsg = null;
  }
}
