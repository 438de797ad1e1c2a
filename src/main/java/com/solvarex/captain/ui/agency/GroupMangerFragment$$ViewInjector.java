/*
 * Binds the layout views of a GroupMangerFragment onto its fields and connects two container views
 * to its click handlers. inject runs the base binding first. It then looks up each view by id and
 * casts it to the field's type, so a missing or wrongly typed view fails here, with the quoted
 * field or method name in the message. reset nulls the same four fields again.
 */
package com.solvarex.captain.ui.agency;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;
import com.tubb.dotview.DotView;

public class GroupMangerFragment$$ViewInjector<T extends GroupMangerFragment>
  extends BaseFragment$$ViewInjector<T>
{

  @Override
  public void inject (final ButterKnife.Finder finder, final T target, final Object source) {
    // Lets the base injector bind its own fields before the four fields declared here are looked
    // up.
    super.inject(finder,target,source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.imgReleaseGroup, "field 'imgReleaseGroup'");
    target.imgReleaseGroup = (ImageView) finder.castView(view, R.id.imgReleaseGroup, "field 'imgReleaseGroup'");
    view = (View) finder.findRequiredView(source, R.id.imgLeaderList, "field 'imgLeaderList'");
    target.imgLeaderList = (DotView) finder.castView(view, R.id.imgLeaderList, "field 'imgLeaderList'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    
    // The listener goes on the vgReleaseGroup container, not on imgReleaseGroup, so a tap anywhere
    // in that container reaches click. The debouncing listener drops rapid repeat taps.
    view = (View) finder.findRequiredView(source, R.id.vgReleaseGroup, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        target.click(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.vgLeaderList, "method 'signedLeaderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        target.signedLeaderClick();
      }
    });
    
  }

  @Override
  public void reset (T target) {
    super.reset(target);

    // Only the fields are cleared; the click listeners set in inject stay attached to their views.
    target.imgReleaseGroup = null;
    target.imgLeaderList = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
