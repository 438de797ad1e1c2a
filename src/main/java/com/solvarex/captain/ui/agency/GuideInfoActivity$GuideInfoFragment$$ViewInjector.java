/*
 * Binds the guide-detail fragment's eight TextView fields to views found by id, after letting the
 * base fragment injector bind its own fields, and clears them again on reset. inject must run once
 * the fragment's view exists, because every lookup searches the given source. reset undoes exactly
 * the same eight fields.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideInfoActivity$GuideInfoFragment$$ViewInjector<T extends GuideInfoActivity.GuideInfoFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * Each findRequiredView throws if the id is absent under source, and castView throws if the view
   * cannot be cast to the field's type. So a layout missing any of these ids fails here rather
   * than later in fillData.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvServiceCity, "field 'tvServiceCity'");
    target.tvServiceCity = finder.castView(view, R.id.tvServiceCity, "field 'tvServiceCity'");
    view = finder.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage'");
    target.tvLanguage = finder.castView(view, R.id.tvLanguage, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.tvWork, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tvWork, "field 'tvWork'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
  }

  /**
   * Nulls the same fields set in inject so the fragment stops holding views; the base injector
   * clears its own first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvSign = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvServiceCity = null;
    target.tvLanguage = null;
    target.tvWork = null;
    target.tvIntro = null;
  }
}
