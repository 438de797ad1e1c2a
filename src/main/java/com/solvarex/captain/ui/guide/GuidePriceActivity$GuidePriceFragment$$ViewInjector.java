/*
 * Binds the views of GuidePriceFragment's layout to its fields and sends taps on the OK view to
 * okClick, and reset sets the same four fields back to null. The parent injector runs first. Each
 * lookup passes a description that ButterKnife's Finder uses to name the field when a required
 * view cannot be found.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuidePriceActivity$GuidePriceFragment$$ViewInjector<T extends GuidePriceActivity.GuidePriceFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // Set on tvOK before view is reused for the price fields; the debouncing listener ignores
    // rapid repeat taps before it invokes okClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.okClick();
        }
      });
    view = finder.findRequiredView(source, R.id.etPriceMin, "field 'etPriceMin'");
    target.etPriceMin = finder.castView(view, R.id.etPriceMin, "field 'etPriceMin'");
    view = finder.findRequiredView(source, R.id.etPriceMax, "field 'etPriceMax'");
    target.etPriceMax = finder.castView(view, R.id.etPriceMax, "field 'etPriceMax'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvOK = null;
    target.etPriceMin = null;
    target.etPriceMax = null;
  }
}
