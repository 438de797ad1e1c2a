/*
 * Binds the comment list screen's title text view and back button onto its fragment, after the
 * parent class's list bindings. reset clears the title reference again.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector;

public class GroupCommentListFragment$$ViewInjector<T extends GroupCommentListFragment> extends MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so the load-more list views are set before this screen's own
    // views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The back button is only wired to a handler and is never stored in a field. The debouncing
    // listener ignores taps that follow too quickly.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
