/*
 * Binds FindGroupFragment's views on top of the base load-more fragment's bindings: it looks up
 * the shadow, mail icon and toolbar in the source view, stores them on the target, and sends taps
 * on the mail icon and the search text to the fragment's handlers. reset clears those references
 * again.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector;

public class FindGroupFragment$$ViewInjector<T extends FindGroupFragment> extends MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first, so the fragment's own fields are set after them.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shadow = view;
    // The same view is stored in dvEmail and also given the click handler.
    view = finder.findRequiredView(source, R.id.ivEmail, "field 'dvEmail' and method 'emailClick'");
    target.dvEmail = finder.castView(view, R.id.ivEmail, "field 'dvEmail'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // calls emailClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.emailClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'toolbarClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toolbarClick();
        }
      });
  }

  /**
   * Nulling the fields drops references to views that are being torn down.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.shadow = null;
    target.dvEmail = null;
    target.toolbar = null;
  }
}
