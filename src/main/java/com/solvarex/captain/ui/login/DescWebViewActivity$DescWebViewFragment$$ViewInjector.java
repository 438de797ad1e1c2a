/*
 * Binds DescWebViewFragment's web view and title label from its inflated layout after the base
 * binding, and reset nulls both references once the view is gone. Neither view gets a click
 * handler.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class DescWebViewActivity$DescWebViewFragment$$ViewInjector<T extends DescWebViewActivity.DescWebViewFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.wvDesc, "field 'wvDesc'");
    target.wvDesc = (WebView) finder.castView(view, R.id.wvDesc, "field 'wvDesc'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.wvDesc = null;
    target.tvTitle = null;
  }
}
