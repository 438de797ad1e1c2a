/*
 * Binds the fragment's views once the parent injector has run, then wires their clicks. The empty
 * view, empty-text label and list are required: each is looked up by id, stored in the target's
 * field, and any missing one fails the lookup. The back button is optional, so a layout without it
 * is skipped and nothing is stored for it. reset clears the same three fields after the parent's
 * fields.
 */
package com.solvarex.captain.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class MvpLceLoadMoreFragment$$ViewInjector<T extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'emptyViewBtnClick'");
    target.emptyView = view;
    // Clicks on the empty view reach emptyViewBtnClick through a debounced listener, so a quick
    // double tap is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.emptyViewBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // findOptionalView yields null when the id is absent, so the back handler is attached only
    // when the layout has that view.
    view = finder.findOptionalView(source, R.id.imgBack, null);
    if (view != null) {
      view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick();
        }
      });
    }
  }

  @Override public void reset(T target) {
    // The parent's fields are cleared before this level's fields.
    super.reset(target);
    target.emptyView = null;
    target.tvEmpty = null;
    target.recyclerView = null;
  }
}
