/*
 * Binds the forget-password fragment's views from its layout and wires its two click handlers,
 * after the base injector has bound whatever the parent class declares. inject looks up each
 * required view by id, casts it to the field's declared type and assigns it. reset nulls the same
 * fields so the fragment holds no views after teardown. The description strings only appear in the
 * error raised when a view is missing or has the wrong type.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class ForgetPasswdActivity$ForgetPasswdFragment$$ViewInjector<T extends ForgetPasswdActivity.ForgetPasswdFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // One lookup serves both the tvPhoneCode field and its click listener, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.tvPhoneCode, "field 'tvPhoneCode' and method 'tvPhoneCodeOnClick'");
    target.tvPhoneCode = finder.castView(view, R.id.tvPhoneCode, "field 'tvPhoneCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvPhoneCodeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    target.edtPhoneNum = finder.castView(view, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edtPasswd, "field 'edtPasswd'");
    target.edtPasswd = finder.castView(view, R.id.edtPasswd, "field 'edtPasswd'");
    view = finder.findRequiredView(source, R.id.edtVerifyCode, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edtVerifyCode, "field 'edtVerifyCode'");
    // tvSubmit has no field and reset leaves it alone; only its click is bound, to submitOnClick,
    // which takes no view argument.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'submitOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitOnClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.imgBack = null;
    target.tvTitle = null;
    target.tvPhoneCode = null;
    target.edtPhoneNum = null;
    target.edtPasswd = null;
    target.edtVerifyCode = null;
  }
}
