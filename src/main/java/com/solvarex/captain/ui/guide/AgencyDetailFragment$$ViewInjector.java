/*
 * Binds AgencyDetailFragment's title view and wires the back image to backClick through a
 * debounced listener, after the load-more list bindings run through super; reset clears the title
 * field.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class AgencyDetailFragment$$ViewInjector<T extends com.solvarex.captain.ui.guide.AgencyDetailFragment> extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The back image is looked up only to attach the listener; no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.backClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.tvTitle = null;
  }
}
