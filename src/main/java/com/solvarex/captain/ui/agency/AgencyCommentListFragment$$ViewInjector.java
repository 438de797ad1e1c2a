/*
 * Binds the comment list fragment's own views once the base injector has bound the inherited ones.
 * It stores the required title view in tvTitle and makes the back image call backClick through a
 * debouncing click listener. reset clears tvTitle after the base reset.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector;

public class AgencyCommentListFragment$$ViewInjector<T extends AgencyCommentListFragment>
    extends MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited fields are bound before this fragment's views.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // Only the click listener is attached here; the back image is not stored in any field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.backClick();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.tvTitle = null;
  }
}
