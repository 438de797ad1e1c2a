/*
 * Binds the message list fragment's title view and back button after the parent load-more
 * fragment's bindings. Debounced clicks on the back view call backClick with no argument. reset
 * nulls only the title reference.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class MsgListFragment$$ViewInjector<T extends MsgListFragment> extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The back view is required but is not stored. It only receives the click listener.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
  }
}
