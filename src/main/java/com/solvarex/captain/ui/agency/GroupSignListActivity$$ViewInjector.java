/*
 * Binds the pager, tab strip and title of GroupSignListActivity and routes taps on the back image
 * to backClick. inject binds the base fields through super, then looks up each id. It fails with
 * the quoted field or method name when a view is missing or of the wrong type. reset clears the
 * three fields again.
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

public class GroupSignListActivity$$ViewInjector<T extends GroupSignListActivity>
  extends BaseActivity$$ViewInjector<T>
{

  @Override
  public void inject (final ButterKnife.Finder finder, final T target, final Object source) {
    super.inject(finder,target,source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    
    // imgBack is looked up only as a click target, so no field holds it and reset has nothing to
    // clear for it. The listener debounces rapid repeat taps.
    view = (View) finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        target.backClick();
      }
    });
    
  }

  @Override
  public void reset (T target) {
    super.reset(target);

    target.viewPager = null;
    target.tabLayout = null;
    target.tvTitle = null;
  }
}
