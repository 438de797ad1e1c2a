/*
 * Binds the leader response list screen's views to the activity's fields by id and wires the back
 * arrow to backClick, then clears those fields on reset. In both methods the superclass call comes
 * first and handles the base activity's own bindings.
 */
package com.solvarex.captain.ui.agency;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity$$ViewInjector;

public class LeaderResponseListActivity$$ViewInjector<T extends LeaderResponseListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when an id is absent from the layout, so
    // the layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    // The debouncing listener drops taps that follow too quickly, so one double tap does not run
    // backClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backClick();
        }
      });
  }

  /**
   * Only the three view fields are nulled; the click listener stays on the back view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.tabLayout = null;
    target.tvTitle = null;
  }
}
