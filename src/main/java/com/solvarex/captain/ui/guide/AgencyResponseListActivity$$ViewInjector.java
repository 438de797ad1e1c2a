/*
 * Binds the activity's view pager, tab layout and title view, and wires the back image to
 * backClick, after the base class has made its own bindings; reset clears the three fields again.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class AgencyResponseListActivity$$ViewInjector<T extends com.solvarex.captain.ui.guide.AgencyResponseListActivity> extends com.solvarex.captain.ui.common.BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws with a message naming the field when the layout lacks the id, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    // Only the three fields are cleared; the click listener set on the back view stays in place.
    super.reset(target);
    target.viewPager = null;
    target.tabLayout = null;
    target.tvTitle = null;
  }
}
