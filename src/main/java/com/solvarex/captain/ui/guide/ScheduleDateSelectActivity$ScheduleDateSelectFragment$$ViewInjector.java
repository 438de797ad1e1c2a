/*
 * Binds the date-select fragment's container and title views and sends taps on the commit and back
 * views to the fragment's handlers, each through a debouncing listener. Commit and back are bound
 * only as click targets, with no fields, so reset clears only container and tvTitle.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class ScheduleDateSelectActivity$ScheduleDateSelectFragment$$ViewInjector<T extends ScheduleDateSelectActivity.ScheduleDateSelectFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // This lookup is required, so a layout without the container id fails here.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCommit, "method 'commitOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The tapped view is passed through because commitOnClick and backOnClick both take a
          // View parameter.
          target.commitOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.container = null;
    target.tvTitle = null;
  }
}
