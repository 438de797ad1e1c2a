/*
 * Binds clicks on the rootView view of ConfirmedScheduleFragment to its groupClick method, with no
 * fields to inject.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class ConfirmedScheduleFragment$$ViewInjector<T extends ConfirmedScheduleFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rootView, "method 'groupClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has
    // finished dispatching, so one tap opens one detail screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupClick();
        }
      });
  }

  /**
   * Only the base reset runs, since this binding sets no fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
