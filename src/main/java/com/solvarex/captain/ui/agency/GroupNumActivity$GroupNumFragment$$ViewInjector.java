/*
 * Binds the title, OK button and group-number input of GroupNumFragment and routes OK taps to
 * okClick. reset clears those three fields again.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GroupNumActivity$GroupNumFragment$$ViewInjector<T extends GroupNumActivity.GroupNumFragment>
  extends BaseFragment$$ViewInjector<T>
{

  @Override
  public void inject (final ButterKnife.Finder finder, final T target, final Object source) {
    super.inject(finder,target,source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvOK is both a field and a click target, so one lookup serves both. The view is cast into
    // the field and then given the listener, and the message names both uses.
    view = (View) finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = (TextView) finder.castView(view, R.id.tvOK, "field 'tvOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        target.okClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etGroupNum, "field 'etGroupNum'");
    target.etGroupNum = (EditText) finder.castView(view, R.id.etGroupNum, "field 'etGroupNum'");
    
  }

  @Override
  public void reset (T target) {
    super.reset(target);

    // After reset, these fields read as null until inject runs again.
    target.tvTitle = null;
    target.tvOK = null;
    target.etGroupNum = null;
  }
}
