/*
 * Binds the route screen's title, confirm button, text area and remaining-count label into
 * RoadActivity.RoadFragment, and wires the confirm button to okClick. inject runs after the base
 * injector, and reset nulls the same fields after the base fields are released.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class RoadActivity$RoadFragment$$ViewInjector<T extends RoadActivity.RoadFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // One lookup serves both the tvOK field and the click listener. The debouncing listener drops
    // rapid repeat taps before forwarding to okClick.
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.okClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
    target.tvWordsNum = finder.castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
  }

  @Override public void reset(T target) {
    // Base-class fields are released first, matching the order used in inject.
    super.reset(target);

    target.tvTitle = null;
    target.tvOK = null;
    target.etContent = null;
    target.tvWordsNum = null;
  }
}
