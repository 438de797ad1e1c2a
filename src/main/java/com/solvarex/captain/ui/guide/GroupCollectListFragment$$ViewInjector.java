/*
 * Binds tvTitle after the base injector's views and clears it after the base reset; a layout
 * without tvTitle makes findRequiredView throw during injection.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class GroupCollectListFragment$$ViewInjector<T extends com.solvarex.captain.ui.guide.GroupCollectListFragment> extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
  }
}
