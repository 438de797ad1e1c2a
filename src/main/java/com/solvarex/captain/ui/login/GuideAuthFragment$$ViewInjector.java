/*
 * Binds the guide-auth fragment's layout views to its fields and wires its click handlers through
 * Butter Knife's finder. inject first lets the base injector bind its own views. It then looks up
 * each id, casts where the field needs a narrower type, stores the view on the target, and for ids
 * with a handler attaches a debounced listener that forwards the click to the matching fragment
 * method. reset clears the same fields after the base reset, so the fragment keeps no view
 * references once unbound.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

// Generated code from Butter Knife. Do not modify!
public class GuideAuthFragment$$ViewInjector<T extends GuideAuthFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  /**
   * Runs once per binding; `source` is what the finder searches (the fragment's root view here),
   * and `target` receives the views and handles the clicks.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector binds the fields declared in BaseFragment; calling it first keeps the
    // base class's views ready before this class's fields are filled.
    super.inject(finder, target, source);

    // One scratch variable is reused for every lookup; each value is used right after it is
    // assigned, so nothing carries over between ids.
    View view;
    // findRequiredView throws with the given description if the id is absent from the layout, so a
    // layout missing any of these views fails at bind time rather than with a later null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView checks the runtime type against the field's declared type, here TextView, and
    // reports the field name if the layout holds another kind of view.
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The description names both the field and the handler because this one id serves both, and it
    // appears in the error when the view is missing.
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'authTipsOnClick'");
    // The field is declared as a plain View, so a direct cast is enough and castView's type check
    // is skipped.
    target.imgRight = (View) view;
    // DebouncingOnClickListener collapses quick repeat taps into one doClick, so the tips dialog
    // is not opened twice by a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.authTipsOnClick(p0);
        }
      });
    // ivRight is the image inside the right-hand header slot; it has no handler of its own,
    // because taps are handled on imgRight.
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // These selector icon and label views are View-typed fields, so they are stored without a
    // cast; the fragment only toggles their selected state.
    view = finder.findRequiredView(source, R.id.ivSexManCycle, "field 'ivSexManCycle'");
    target.ivSexManCycle = view;
    view = finder.findRequiredView(source, R.id.tvSexManCycle, "field 'tvSexManCycle'");
    target.tvSexManCycle = view;
    view = finder.findRequiredView(source, R.id.ivSexWomenCycle, "field 'ivSexWomenCycle'");
    target.ivSexWomenCycle = view;
    view = finder.findRequiredView(source, R.id.tvSexWomenCycle, "field 'tvSexWomenCycle'");
    target.tvSexWomenCycle = view;
    view = finder.findRequiredView(source, R.id.ivPositionCaptainCycle, "field 'ivPositionCaptainCycle'");
    target.ivPositionCaptainCycle = view;
    view = finder.findRequiredView(source, R.id.tvPositionCaptainCycle, "field 'tvPositionCaptainCycle'");
    target.tvPositionCaptainCycle = view;
    view = finder.findRequiredView(source, R.id.ivPositionGuideCycle, "field 'ivPositionGuideCycle'");
    target.ivPositionGuideCycle = view;
    view = finder.findRequiredView(source, R.id.tvPositionGuideCycle, "field 'tvPositionGuideCycle'");
    target.tvPositionGuideCycle = view;
    view = finder.findRequiredView(source, R.id.ivLevelPrimaryCycle, "field 'ivLevelPrimaryCycle'");
    target.ivLevelPrimaryCycle = view;
    view = finder.findRequiredView(source, R.id.tvLevelPrimaryCycle, "field 'tvLevelPrimaryCycle'");
    target.tvLevelPrimaryCycle = view;
    view = finder.findRequiredView(source, R.id.ivLevelMiddleCycle, "field 'ivLevelMiddleCycle'");
    target.ivLevelMiddleCycle = view;
    view = finder.findRequiredView(source, R.id.tvLevelMiddleCycle, "field 'tvLevelMiddleCycle'");
    target.tvLevelMiddleCycle = view;
    view = finder.findRequiredView(source, R.id.ivLevelHighCycle, "field 'ivLevelHighCycle'");
    target.ivLevelHighCycle = view;
    view = finder.findRequiredView(source, R.id.tvLevelHighCycle, "field 'tvLevelHighCycle'");
    target.tvLevelHighCycle = view;
    view = finder.findRequiredView(source, R.id.ivLevelExpertCycle, "field 'ivLevelExpertCycle'");
    target.ivLevelExpertCycle = view;
    view = finder.findRequiredView(source, R.id.tvLevelExpertCycle, "field 'tvLevelExpertCycle'");
    target.tvLevelExpertCycle = view;
    // llLevel and llLevelLine are whole rows that the fragment shows or hides as one unit when the
    // role changes.
    view = finder.findRequiredView(source, R.id.llLevel, "field 'llLevel'");
    target.llLevel = view;
    view = finder.findRequiredView(source, R.id.llLevelLine, "field 'llLevelLine'");
    target.llLevelLine = view;
    // The date row is both stored (so it can be hidden) and clickable (to open the date picker).
    view = finder.findRequiredView(source, R.id.llCertificateEffectiveDate, "field 'llCertificateEffectiveDate' and method 'certificateEffectiveDateOnClick'");
    target.llCertificateEffectiveDate = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.certificateEffectiveDateOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llCertificateEffectiveDateLine, "field 'llCertificateEffectiveDateLine'");
    target.llCertificateEffectiveDateLine = view;
    // tvEffectiveDate is a TextView because the fragment writes the chosen date into it and reads
    // it back on submit.
    view = finder.findRequiredView(source, R.id.tvEffectiveDate, "field 'tvEffectiveDate'");
    target.tvEffectiveDate = (TextView) finder.castView(view, R.id.tvEffectiveDate, "field 'tvEffectiveDate'");
    // The three certificate inputs are EditTexts so their text can be read and filled in; castView
    // guards each cast.
    view = finder.findRequiredView(source, R.id.edtCertificatePreNum, "field 'edtCertificatePreNum'");
    target.edtCertificatePreNum = (EditText) finder.castView(view, R.id.edtCertificatePreNum, "field 'edtCertificatePreNum'");
    view = finder.findRequiredView(source, R.id.edtCertificateMiddleNum, "field 'edtCertificateMiddleNum'");
    target.edtCertificateMiddleNum = (EditText) finder.castView(view, R.id.edtCertificateMiddleNum, "field 'edtCertificateMiddleNum'");
    view = finder.findRequiredView(source, R.id.edtCertificateLastNum, "field 'edtCertificateLastNum'");
    target.edtCertificateLastNum = (EditText) finder.castView(view, R.id.edtCertificateLastNum, "field 'edtCertificateLastNum'");
    // The separator between the first and middle parts is stored so it can be hidden together with
    // the middle field.
    view = finder.findRequiredView(source, R.id.tvCertificatePreMiddleSplit, "field 'tvCertificatePreMiddleSplit'");
    target.tvCertificatePreMiddleSplit = view;
    view = finder.findRequiredView(source, R.id.edtRealName, "field 'edtRealName'");
    target.edtRealName = (EditText) finder.castView(view, R.id.edtRealName, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.edtMobile, "field 'edtMobile'");
    target.edtMobile = (EditText) finder.castView(view, R.id.edtMobile, "field 'edtMobile'");
    // The sample link for the ID image both opens a dialog and is stored as a field.
    view = finder.findRequiredView(source, R.id.tvICImgSample, "field 'tvICImgSample' and method 'tvICImgSampleOnClick'");
    target.tvICImgSample = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvICImgSampleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvICImgLook, "field 'tvICImgLook'");
    target.tvICImgLook = view;
    // The handler method shares its name with the field; Java keeps fields and methods in separate
    // namespaces, so target.tvGroupPhotoSample(p0) calls the method, not the field.
    view = finder.findRequiredView(source, R.id.tvGroupPhotoSample, "field 'tvGroupPhotoSample' and method 'tvGroupPhotoSample'");
    target.tvGroupPhotoSample = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvGroupPhotoSample(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGroupPhotoLook, "field 'tvGroupPhotoLook'");
    target.tvGroupPhotoLook = view;
    // tvIgnore is stored so the fragment can hide it when editing existing data; its click skips
    // authentication.
    view = finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'ignoreOnClick'");
    target.tvIgnore = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ignoreOnClick(p0);
        }
      });
    // imgBack is stored so it can be hidden on first-time entry; its click finishes the host
    // activity.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backOnClick'");
    target.imgBack = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backOnClick(p0);
        }
      });
    // Each photo view is cast to ImageView for the image loader and is also clickable to open the
    // photo source selector.
    view = finder.findRequiredView(source, R.id.ivICImg, "field 'ivICImg' and method 'ivICImgOnClick'");
    target.ivICImg = (ImageView) finder.castView(view, R.id.ivICImg, "field 'ivICImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ivICImgOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivGroupPhoto, "field 'ivGroupPhoto' and method 'ivGroupPhotoOnClick'");
    target.ivGroupPhoto = (ImageView) finder.castView(view, R.id.ivGroupPhoto, "field 'ivGroupPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ivGroupPhotoOnClick(p0);
        }
      });
    // Click-only bindings: these ids have no field, so only the listener is attached and reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'submitOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitOnClick(p0);
        }
      });
    // Each selector row forwards to the handler that updates the fragment's gender, role or level
    // state along with the highlight of the chosen icon and label.
    view = finder.findRequiredView(source, R.id.llSexManCycle, "method 'sexManCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sexManCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llSexWomenCycle, "method 'sexWomenCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sexWomenCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llPositionGuideCycle, "method 'positionGuideCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.positionGuideCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llPositionCaptainCycle, "method 'positionCaptainCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.positionCaptainCycleOnClick(p0);
        }
      });
    // The four level rows each map to one level handler; the handler, not the row, sets which
    // level string the fragment will submit.
    view = finder.findRequiredView(source, R.id.llLevelPrimaryCycle, "method 'levelPrimaryCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.levelPrimaryCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLevelMiddleCycle, "method 'levelMiddleCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.levelMiddleCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLevelHighCycle, "method 'levelHighCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.levelHighCycleOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLevelExpertCycle, "method 'levelExpertCycleOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.levelExpertCycleOnClick(p0);
        }
      });
  }

  /**
   * Called on unbind; it clears only the field references, and the click listeners stay on the
   * views, which are released together with the view tree.
   */
  @Override public void reset(T target) {
    // The base reset runs first, mirroring inject, so the base class's fields are cleared as well.
    super.reset(target);

    // Every field assigned in inject is nulled here; a field added to inject also needs a line
    // here, or the fragment keeps a reference to a dead view.
    target.tvTitle = null;
    target.imgRight = null;
    target.ivRight = null;
    target.ivSexManCycle = null;
    target.tvSexManCycle = null;
    target.ivSexWomenCycle = null;
    target.tvSexWomenCycle = null;
    target.ivPositionCaptainCycle = null;
    target.tvPositionCaptainCycle = null;
    target.ivPositionGuideCycle = null;
    target.tvPositionGuideCycle = null;
    target.ivLevelPrimaryCycle = null;
    target.tvLevelPrimaryCycle = null;
    target.ivLevelMiddleCycle = null;
    target.tvLevelMiddleCycle = null;
    target.ivLevelHighCycle = null;
    target.tvLevelHighCycle = null;
    target.ivLevelExpertCycle = null;
    target.tvLevelExpertCycle = null;
    target.llLevel = null;
    target.llLevelLine = null;
    target.llCertificateEffectiveDate = null;
    target.llCertificateEffectiveDateLine = null;
    target.tvEffectiveDate = null;
    target.edtCertificatePreNum = null;
    target.edtCertificateMiddleNum = null;
    target.edtCertificateLastNum = null;
    target.tvCertificatePreMiddleSplit = null;
    target.edtRealName = null;
    target.edtMobile = null;
    target.tvICImgSample = null;
    target.tvICImgLook = null;
    target.tvGroupPhotoSample = null;
    target.tvGroupPhotoLook = null;
    target.tvIgnore = null;
    target.imgBack = null;
    target.ivICImg = null;
    target.ivGroupPhoto = null;
  }
}
