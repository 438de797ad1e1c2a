/*
 * Binds the login fragment's two input fields and three tap targets to views found in the source,
 * after the base fragment's own bindings have run. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during binding instead of leaving a null field. Clicks pass
 * through a DebouncingOnClickListener and are forwarded to the fragment's handler methods along
 * with the tapped view. reset clears only the two field references.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class LoginActivity$LoginFragment$$ViewInjector<T extends LoginActivity.LoginFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    target.edtPhoneNum = finder.castView(view, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edtPasswd, "field 'edtPasswd'");
    target.edtPasswd = finder.castView(view, R.id.edtPasswd, "field 'edtPasswd'");
    // The three click targets are not kept as fields. Each one only receives a listener that calls
    // the matching handler on the target.
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'loginOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvForgetPasswd, "method 'forgetPasswdOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgetPasswdOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'registerOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registerOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the EditText fields are nulled here. The listeners stay attached to their views.
    super.reset(target);

    target.edtPhoneNum = null;
    target.edtPasswd = null;
  }
}
