/*
 * Binds the title, the guide and leader add-subtract counters and the OK button of the staffing
 * fragment to its fields, wires OK to okClick, and nulls all four fields on reset. The superclass
 * call binds the base fragment's views first.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.AddSubLinearLayout;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class NeedPersonActivity$NeedPersonFragment$$ViewInjector<T extends NeedPersonActivity.NeedPersonFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.aslGuide, "field 'aslGuide'");
    target.aslGuide = finder.castView(view, R.id.aslGuide, "field 'aslGuide'");
    view = finder.findRequiredView(source, R.id.aslLeader, "field 'aslLeader'");
    target.aslLeader = finder.castView(view, R.id.aslLeader, "field 'aslLeader'");
    // tvOK serves both as a field and as the click source, so a single lookup covers both. The
    // debounced listener passes the clicked view on to okClick.
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.okClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.aslGuide = null;
    target.aslLeader = null;
    target.tvOK = null;
  }
}
