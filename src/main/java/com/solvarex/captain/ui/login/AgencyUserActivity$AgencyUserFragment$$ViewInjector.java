/*
 * Binds the agency-center fragment's views and click handlers after its layout is inflated, and
 * clears those references on reset. inject first runs the base class binding. It then looks up
 * each view by resource id, stores it in the fragment's package-visible field and, for clickable
 * ones, attaches a listener that forwards to a fragment method. reset nulls the same fields in the
 * same set, so the fragment holds no stale views after its view is destroyed.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

/**
 * Typed on the fragment subtype so every field and handler on AgencyUserFragment is reachable,
 * while the base injector handles whatever BaseFragment itself binds.
 */
public class AgencyUserActivity$AgencyUserFragment$$ViewInjector<T extends AgencyUserActivity.AgencyUserFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * target is final because each anonymous listener below captures it and calls back into it on
   * click.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings are done before the subclass fields, and reset mirrors this by calling
    // super.reset first.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout. tvEdit is declared as a plain View, so unlike the other fields no castView is
    // needed.
    view = (View) finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'infoEdit'");
    target.tvEdit = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so one tap opens
    // the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.infoEdit(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView reports the field name if the found view is not a TextView, rather than failing
    // with a bare ClassCastException.
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvCertificationAgency, "field 'tvCertificationAgency' and method 'certificationAgencyClick'");
    target.tvCertificationAgency = (TextView) finder.castView(view, R.id.tvCertificationAgency, "field 'tvCertificationAgency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // certificationAgencyClick takes no View, so the clicked view p0 is dropped here.
        target.certificationAgencyClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAgencyIntro, "field 'tvAgencyIntro'");
    target.tvAgencyIntro = (TextView) finder.castView(view, R.id.tvAgencyIntro, "field 'tvAgencyIntro'");
    view = (View) finder.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'moreClick'");
    // imgMore is both stored and clickable: the fragment toggles its visibility and also receives
    // moreClick through this listener.
    target.imgMore = (ImageView) finder.castView(view, R.id.imgMore, "field 'imgMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
    target.tvAgencyName = (TextView) finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
    view = (View) finder.findRequiredView(source, R.id.tvAgencyShortName, "field 'tvAgencyShortName'");
    target.tvAgencyShortName = (TextView) finder.castView(view, R.id.tvAgencyShortName, "field 'tvAgencyShortName'");
    view = (View) finder.findRequiredView(source, R.id.tvAgencyAddress, "field 'tvAgencyAddress'");
    target.tvAgencyAddress = (TextView) finder.castView(view, R.id.tvAgencyAddress, "field 'tvAgencyAddress'");
    view = (View) finder.findRequiredView(source, R.id.tvContactName, "field 'tvContactName'");
    target.tvContactName = (TextView) finder.castView(view, R.id.tvContactName, "field 'tvContactName'");
    view = (View) finder.findRequiredView(source, R.id.tvContactMobile, "field 'tvContactMobile'");
    target.tvContactMobile = (TextView) finder.castView(view, R.id.tvContactMobile, "field 'tvContactMobile'");
    view = (View) finder.findRequiredView(source, R.id.tvContactTel, "field 'tvContactTel'");
    target.tvContactTel = (TextView) finder.castView(view, R.id.tvContactTel, "field 'tvContactTel'");
    view = (View) finder.findRequiredView(source, R.id.tvContactEmail, "field 'tvContactEmail'");
    target.tvContactEmail = (TextView) finder.castView(view, R.id.tvContactEmail, "field 'tvContactEmail'");
    // The three certificate views below each get a field and a listener, because the fragment
    // hides the empty ones and opens an image for the others.
    view = (View) finder.findRequiredView(source, R.id.tvLicenceCertId, "field 'tvLicenceCertId' and method 'licenceCertIdClick'");
    target.tvLicenceCertId = (TextView) finder.castView(view, R.id.tvLicenceCertId, "field 'tvLicenceCertId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.licenceCertIdClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTaxCerId, "field 'tvTaxCerId' and method 'taxCerId'");
    target.tvTaxCerId = (TextView) finder.castView(view, R.id.tvTaxCerId, "field 'tvTaxCerId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.taxCerId(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvQualifyCerId, "field 'tvQualifyCerId' and method 'qualifyCerId'");
    target.tvQualifyCerId = (TextView) finder.castView(view, R.id.tvQualifyCerId, "field 'tvQualifyCerId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qualifyCerId(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvisCertificate, "field 'tvisCertificate'");
    target.tvisCertificate = (TextView) finder.castView(view, R.id.tvisCertificate, "field 'tvisCertificate'");
    // imgBack only carries a click handler and has no field, which is why reset has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  /**
   * Called when the fragment's views are torn down, after which the fragment must not touch these
   * fields until inject runs again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvEdit = null;
    target.tvTitle = null;
    target.tvCertificationAgency = null;
    target.tvAgencyIntro = null;
    target.imgMore = null;
    target.tvAgencyName = null;
    target.tvAgencyShortName = null;
    target.tvAgencyAddress = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.tvContactTel = null;
    target.tvContactEmail = null;
    target.tvLicenceCertId = null;
    target.tvTaxCerId = null;
    target.tvQualifyCerId = null;
    target.tvisCertificate = null;
  }
}
