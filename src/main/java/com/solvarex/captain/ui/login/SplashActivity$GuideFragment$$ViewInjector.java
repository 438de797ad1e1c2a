/*
 * Wires the guide fragment's pager to its layout. inject runs the parent binding first, then looks
 * up the required view with id vpGuide in the source and casts it into the fragment's field; reset
 * clears that field after the parent reset.
 */
package com.solvarex.captain.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class SplashActivity$GuideFragment$$ViewInjector<T extends SplashActivity.GuideFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView with a description string means a layout lacking vpGuide fails here rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.vpGuide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vpGuide, "field 'vpGuide'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vpGuide = null;
  }
}
