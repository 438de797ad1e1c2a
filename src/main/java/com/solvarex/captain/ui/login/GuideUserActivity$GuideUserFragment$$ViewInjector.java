/*
 * Binds the views of the fragment's layout to the GuideUserFragment fields, wires their click
 * handlers, and later clears those fields. inject first lets the base injector bind its own
 * members, then looks up each view by id in source, casts it to the field's declared type and
 * stores it on target. Four fields and the back button also get a DebouncingOnClickListener that
 * forwards the click to a method on target. reset nulls every field that inject assigned, so
 * inject must run before any field is read and reset only after the views are discarded.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

/**
 * The bound on T lets inject assign the package-visible fields and call the handler methods
 * declared on GuideUserFragment without any cast.
 */
public class GuideUserActivity$GuideUserFragment$$ViewInjector<T extends GuideUserActivity.GuideUserFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * Each findRequiredView call fails with an exception naming the description string if the id is
   * absent from source, so every view listed here must exist in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // tvEdit is declared as a plain View, so the found view is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'infoEdit'");
    target.tvEdit = view;
    // DebouncingOnClickListener drops extra taps that arrive while a click is still being handled,
    // so a quick double tap opens the edit screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.infoEdit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView converts the view to the field's type, here TextView, and fails with the
    // description text if the layout holds a different widget type.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCertification, "field 'tvCertification' and method 'certificationClick'");
    target.tvCertification = finder.castView(view, R.id.tvCertification, "field 'tvCertification'");
    // The listener is attached to the same view object that was just cast, so the field and the
    // click handler always refer to one widget.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.certificationClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvisCertificate, "field 'tvisCertificate'");
    target.tvisCertificate = finder.castView(view, R.id.tvisCertificate, "field 'tvisCertificate'");
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvServiceCity, "field 'tvServiceCity'");
    target.tvServiceCity = finder.castView(view, R.id.tvServiceCity, "field 'tvServiceCity'");
    view = finder.findRequiredView(source, R.id.tvContacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tvContacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage'");
    target.tvLanguage = finder.castView(view, R.id.tvLanguage, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.tvExperience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tvExperience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.imgSex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.imgSex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tvRealName, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tvRealName, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvDeadLine, "field 'tvDeadLine'");
    target.tvDeadLine = finder.castView(view, R.id.tvDeadLine, "field 'tvDeadLine'");
    // The two photo links are both fields and click targets, so the fragment can show or hide them
    // and also react to taps.
    view = finder.findRequiredView(source, R.id.tvICPhotoId, "field 'tvICPhotoId' and method 'ICPhotoclick'");
    target.tvICPhotoId = finder.castView(view, R.id.tvICPhotoId, "field 'tvICPhotoId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ICPhotoclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGroupPhotoId, "field 'tvGroupPhotoId' and method 'groupClick'");
    target.tvGroupPhotoId = finder.castView(view, R.id.tvGroupPhotoId, "field 'tvGroupPhotoId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupClick(p0);
        }
      });
    // imgGuidePhoto is cast to CircleImageView, so the layout must declare that widget type for
    // this id.
    view = finder.findRequiredView(source, R.id.imgGuidePhoto, "field 'imgGuidePhoto'");
    target.imgGuidePhoto = finder.castView(view, R.id.imgGuidePhoto, "field 'imgGuidePhoto'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.rlLevel, "field 'rlLevel'");
    target.rlLevel = finder.castView(view, R.id.rlLevel, "field 'rlLevel'");
    view = finder.findRequiredView(source, R.id.rlDeadLine, "field 'rlDeadLine'");
    target.rlDeadLine = finder.castView(view, R.id.rlDeadLine, "field 'rlDeadLine'");
    // viewLevel and viewDeadLine are declared as View, so like tvEdit they need no cast.
    view = finder.findRequiredView(source, R.id.viewLevel, "field 'viewLevel'");
    target.viewLevel = view;
    view = finder.findRequiredView(source, R.id.viewDeadLine, "field 'viewDeadLine'");
    target.viewDeadLine = view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    // imgBack has no matching field, so the found view only gets a listener, is never stored, and
    // does not appear in reset.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick(p0);
        }
      });
  }

  /**
   * Nulls the same fields inject assigned, in the same order. The click listeners stay on the
   * views themselves, and only the fragment's references are dropped.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.tvEdit = null;
    target.tvTitle = null;
    target.tvCertification = null;
    target.tvisCertificate = null;
    target.tvNickname = null;
    target.tvLabel = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvServiceCity = null;
    target.tvContacts = null;
    target.tvLanguage = null;
    target.tvExperience = null;
    target.tvDescription = null;
    target.imgSex = null;
    target.tvRealName = null;
    target.tvType = null;
    target.tvMobile = null;
    target.tvNum = null;
    target.tvDeadLine = null;
    target.tvICPhotoId = null;
    target.tvGroupPhotoId = null;
    target.imgGuidePhoto = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.rlDeadLine = null;
    target.viewLevel = null;
    target.viewDeadLine = null;
    target.tvPrice = null;
  }
}
