/*
 * Binds the register screen's views to RegisterFragment fields and wires its click handlers.
 * inject first lets the base injector bind what it owns, then looks up each id in source through
 * the finder. It stores either the view or a cast to the field's type, and attaches a debouncing
 * listener that forwards to the fragment's matching method. reset undoes only the field bindings
 * and leaves the listeners on the views. The description string passed with each lookup names the
 * field or method, and the finder puts it in its error when a required id is missing.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class RegisterFragment$$ViewInjector<T extends RegisterFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * Each findRequiredView call throws, naming the field or method, when the id is absent from
   * source. The layout must therefore hold all eleven bound ids plus the four ids that only get a
   * listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here so that fields declared on the base fragment are bound first.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backOnClick'");
    target.imgBack = view;
    // DebouncingOnClickListener ignores repeat clicks delivered before the main thread gets back
    // to it, so a quick double tap normally runs backOnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView converts the found View to the field's declared type, here TextView, and reports
    // the field name if the view has another type.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vAgencyLine, "field 'vAgencyLine'");
    target.vAgencyLine = view;
    view = finder.findRequiredView(source, R.id.vGuideLine, "field 'vGuideLine'");
    target.vGuideLine = view;
    view = finder.findRequiredView(source, R.id.tvPhoneCode, "field 'tvPhoneCode' and method 'tvPhoneCodeOnClick'");
    target.tvPhoneCode = finder.castView(view, R.id.tvPhoneCode, "field 'tvPhoneCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvPhoneCodeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    target.edtPhoneNum = finder.castView(view, R.id.edtPhoneNum, "field 'edtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtPasswd, "field 'edtPasswd'");
    target.edtPasswd = finder.castView(view, R.id.edtPasswd, "field 'edtPasswd'");
    view = finder.findRequiredView(source, R.id.edtVerifyCode, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edtVerifyCode, "field 'edtVerifyCode'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLoginOnClick'");
    target.tvLogin = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvLoginOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'tvIgnoreOnClick'");
    target.tvIgnore = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvIgnoreOnClick(p0);
        }
      });
    // From here on only listeners are attached; these ids have no matching field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'tvRegisterOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvRegisterOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAgency, "method 'tvAgencyOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvAgencyOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGuide, "method 'tvGuideOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvGuideOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLicence, "method 'tvLicenceOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvLicenceOnClick(p0);
        }
      });
  }

  /**
   * Clears the eleven view fields after super.reset. The click listeners stay attached to the
   * views and keep their references to target.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.imgBack = null;
    target.tvTitle = null;
    target.vAgencyLine = null;
    target.vGuideLine = null;
    target.tvPhoneCode = null;
    target.edtPhoneNum = null;
    target.edtName = null;
    target.edtPasswd = null;
    target.edtVerifyCode = null;
    target.tvLogin = null;
    target.tvIgnore = null;
  }
}
