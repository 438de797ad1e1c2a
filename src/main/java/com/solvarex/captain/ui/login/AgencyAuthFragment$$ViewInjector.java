/*
 * Binds AgencyAuthFragment's layout views to its fields and routes their clicks to its handler
 * methods, using ButterKnife's Finder. inject runs the superclass binding first. It then looks up
 * each view by id, cast to the field's type where the field is narrower than View, and attaches a
 * debouncing listener that forwards to a fragment method. Three photo views share one handler, and
 * so do three sample labels, so those handlers must branch on the view id. reset clears the same
 * fields after the superclass reset.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class AgencyAuthFragment$$ViewInjector<T extends AgencyAuthFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids fails here, and
   * the description string names the field or method involved. Binding is not left half-done
   * silently.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before this class's fields, so anything the superclass sets up
    // already exists when the fragment's own views are assigned.
    super.inject(finder, target, source);

    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change which handler a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The field is typed View, so the found view is stored without castView. The same view also
    // receives the click that opens the verification tips dialog.
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'authTipsOnClick'");
    target.imgRight = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open a dialog or start an activity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.authTipsOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.edtFullName, "field 'edtFullName'");
    target.edtFullName = finder.castView(view, R.id.edtFullName, "field 'edtFullName'");
    view = finder.findRequiredView(source, R.id.edtShortName, "field 'edtShortName'");
    target.edtShortName = finder.castView(view, R.id.edtShortName, "field 'edtShortName'");
    view = finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edtAddress, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.edtContactorName, "field 'edtContactorName'");
    target.edtContactorName = finder.castView(view, R.id.edtContactorName, "field 'edtContactorName'");
    view = finder.findRequiredView(source, R.id.edtContactorMobile, "field 'edtContactorMobile'");
    target.edtContactorMobile = finder.castView(view, R.id.edtContactorMobile, "field 'edtContactorMobile'");
    view = finder.findRequiredView(source, R.id.edtContactorTel, "field 'edtContactorTel'");
    target.edtContactorTel = finder.castView(view, R.id.edtContactorTel, "field 'edtContactorTel'");
    view = finder.findRequiredView(source, R.id.edtContactorEmail, "field 'edtContactorEmail'");
    target.edtContactorEmail = finder.castView(view, R.id.edtContactorEmail, "field 'edtContactorEmail'");
    // This is the first of three image views that all forward to addPhotoOnClick. The handler
    // tells them apart by view.getId(), so each view keeps its own id.
    view = finder.findRequiredView(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense' and method 'addPhotoOnClick'");
    target.ivBusinessLicense = finder.castView(view, R.id.ivBusinessLicense, "field 'ivBusinessLicense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivTax, "field 'ivTax' and method 'addPhotoOnClick'");
    target.ivTax = finder.castView(view, R.id.ivTax, "field 'ivTax'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivQualify, "field 'ivQualify' and method 'addPhotoOnClick'");
    target.ivQualify = finder.castView(view, R.id.ivQualify, "field 'ivQualify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoOnClick(p0);
        }
      });
    // The business licence, tax and qualification labels all call sampleOnClick. The matching
    // "Look" views bound in between only get fields, with no listener.
    view = finder.findRequiredView(source, R.id.tvBusinessLicense, "field 'tvBusinessLicense' and method 'sampleOnClick'");
    target.tvBusinessLicense = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sampleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBusinessLicenseLook, "field 'tvBusinessLicenseLook'");
    target.tvBusinessLicenseLook = view;
    view = finder.findRequiredView(source, R.id.tvTax, "field 'tvTax' and method 'sampleOnClick'");
    target.tvTax = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sampleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTaxLook, "field 'tvTaxLook'");
    target.tvTaxLook = view;
    view = finder.findRequiredView(source, R.id.tvQualify, "field 'tvQualify' and method 'sampleOnClick'");
    target.tvQualify = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sampleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQualifyLook, "field 'tvQualifyLook'");
    target.tvQualifyLook = view;
    // The ignore link and the back image are bound as fields as well as click targets, because the
    // fragment hides one or the other depending on its mode.
    view = finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'ignoreOnClick'");
    target.tvIgnore = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ignoreOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backOnClick'");
    target.imgBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOnClick(p0);
        }
      });
    // The submit button gets a listener but no field. For that reason reset has nothing of its own
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'submitOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitOnClick(p0);
        }
      });
  }

  /**
   * Clears only the references assigned in inject. Listeners already set on the views are left
   * attached to them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.imgRight = null;
    target.ivRight = null;
    target.edtFullName = null;
    target.edtShortName = null;
    target.edtAddress = null;
    target.edtContactorName = null;
    target.edtContactorMobile = null;
    target.edtContactorTel = null;
    target.edtContactorEmail = null;
    target.ivBusinessLicense = null;
    target.ivTax = null;
    target.ivQualify = null;
    target.tvBusinessLicense = null;
    target.tvBusinessLicenseLook = null;
    target.tvTax = null;
    target.tvTaxLook = null;
    target.tvQualify = null;
    target.tvQualifyLook = null;
    target.tvIgnore = null;
    target.imgBack = null;
  }
}
