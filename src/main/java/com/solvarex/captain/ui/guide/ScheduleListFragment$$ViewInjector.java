/*
 * Binds the schedule list's title view and sends debounced back taps to backClick, after the
 * load-more fragment's own bindings run through the super call. The back view gets only a listener
 * and no field, so reset clears only tvTitle after the base reset.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector;

public class ScheduleListFragment$$ViewInjector<T extends ScheduleListFragment> extends MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
