/*
 * Binds FeedbackFragment's title and input field and routes taps on the commit button to
 * commitClick, after the base class bindings. The commit button has no field, so reset only clears
 * the two stored views.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class FeedbackFragment$$ViewInjector<T extends FeedbackFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.edtDetail, "field 'edtDetail'");
    target.edtDetail = (EditText) finder.castView(view, R.id.edtDetail, "field 'edtDetail'");
    // commitClick takes no View, so the clicked view is not passed on.
    view = (View) finder.findRequiredView(source, R.id.tvCommit, "method 'commitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.edtDetail = null;
  }
}
