/*
 * Binds the sign-up list activity's pager, tab strip and title, and wires the back button to
 * backClick. reset nulls the three fields and leaves the listener in place.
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

public class AllGroupSignListActivity$$ViewInjector<T extends AllGroupSignListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The back image is not kept as a field; it only receives a debouncing listener that calls
    // backClick.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.tabLayout = null;
    target.tvTitle = null;
  }
}
