/*
 * Binds the views of GuideGroupNumFragment's layout to its fields and sends taps on the OK view to
 * okClick, and reset sets the same four fields back to null. inject calls the parent injector
 * first, then looks up each id through ButterKnife's Finder. The description string passed with
 * each lookup names the field in the error raised when a required view is absent.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideGroupNumActivity$GuideGroupNumFragment$$ViewInjector<T extends GuideGroupNumActivity.GuideGroupNumFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // The listener is attached to the tvOK view while view still holds it, before view is reused
    // for the two number fields. DebouncingOnClickListener drops rapid repeat taps before calling
    // okClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.okClick();
        }
      });
    view = finder.findRequiredView(source, R.id.etGroupNumMin, "field 'etGroupNumMin'");
    target.etGroupNumMin = finder.castView(view, R.id.etGroupNumMin, "field 'etGroupNumMin'");
    view = finder.findRequiredView(source, R.id.etGroupNumMax, "field 'etGroupNumMax'");
    target.etGroupNumMax = finder.castView(view, R.id.etGroupNumMax, "field 'etGroupNumMax'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvOK = null;
    target.etGroupNumMin = null;
    target.etGroupNumMax = null;
  }
}
