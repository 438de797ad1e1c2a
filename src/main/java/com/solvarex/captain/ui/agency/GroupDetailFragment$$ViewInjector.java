/*
 * Binds the views of a GroupDetailFragment to its fields and attaches its click handlers, using a
 * ButterKnife Finder to look up each view by resource id inside the given source. inject lets the
 * BaseFragment injector bind its own views first. It then fetches each required view, casts it to
 * the field's type, stores it on the target, and for clickable views attaches a listener that
 * calls the matching fragment method. reset clears the same fields after the parent reset, so the
 * fragment keeps no references to views once they are gone.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;

import com.solvarex.captain.R;

public class GroupDetailFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.GroupDetailFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  /**
   * The quoted description passed with each lookup names the field and/or method, and ButterKnife
   * uses it in the error it raises when a required view is absent from the layout.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so that base-class fields are in place before this class's
    // fields and listeners are set.
    super.inject(finder, target, source);

    // One local is reused for every lookup; each listener is attached to whatever view it holds at
    // that moment, so a lookup must come right before its listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvGroupTitle, "field 'tvGroupTitle'");
    target.tvGroupTitle = finder.castView(view, R.id.tvGroupTitle, "field 'tvGroupTitle'");
    view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName' and method 'agencyClick'");
    target.tvAgencyName = finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
    // ButterKnife's debouncing listener filters rapid repeated taps, so a quick double tap on the
    // agency name does not start agencyClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The view argument is ignored; the tap is forwarded to the no-argument fragment method
          // through the captured final target.
          target.agencyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tvPersonNum, "field 'tvPersonNum'");
    target.tvPersonNum = finder.castView(view, R.id.tvPersonNum, "field 'tvPersonNum'");
    view = finder.findRequiredView(source, R.id.tvGuidePrice, "field 'tvGuidePrice'");
    target.tvGuidePrice = finder.castView(view, R.id.tvGuidePrice, "field 'tvGuidePrice'");
    view = finder.findRequiredView(source, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
    target.tvLeaderPrice = finder.castView(view, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
    view = finder.findRequiredView(source, R.id.tvFromCity, "field 'tvFromCity'");
    target.tvFromCity = finder.castView(view, R.id.tvFromCity, "field 'tvFromCity'");
    view = finder.findRequiredView(source, R.id.tvToCity, "field 'tvToCity'");
    target.tvToCity = finder.castView(view, R.id.tvToCity, "field 'tvToCity'");
    view = finder.findRequiredView(source, R.id.tvGroupNum, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tvGroupNum, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.llGuidePrice, "field 'llGuidePrice'");
    target.llGuidePrice = finder.castView(view, R.id.llGuidePrice, "field 'llGuidePrice'");
    view = finder.findRequiredView(source, R.id.llLeaderPrice, "field 'llLeaderPrice'");
    target.llLeaderPrice = finder.castView(view, R.id.llLeaderPrice, "field 'llLeaderPrice'");
    // The layout id view feeds the field line, which is a plain View, so it is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'applyClick'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.applyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ibCollect, "field 'ibCollect' and method 'collectClick'");
    // ibCollect and llBottom are declared as View, so the found view is stored directly.
    target.ibCollect = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.collectClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = view;
    // tvLineLook, tvOtherLook and rlGroupComment are click targets only: they get a listener but
    // no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvLineLook, "method 'lineLookClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.lineLookClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvOtherLook, "method 'otherLookClcik'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.otherLookClcik();
        }
      });
    view = finder.findRequiredView(source, R.id.rlGroupComment, "method 'commentClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commentClick();
        }
      });
  }

  /**
   * Only fields are nulled here; listeners stay on the views themselves and are released with
   * them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvGroupTitle = null;
    target.tvAgencyName = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvPersonNum = null;
    target.tvGuidePrice = null;
    target.tvLeaderPrice = null;
    target.tvFromCity = null;
    target.tvToCity = null;
    target.tvGroupNum = null;
    target.llGuidePrice = null;
    target.llLeaderPrice = null;
    target.line = null;
    target.tvApply = null;
    target.ibCollect = null;
    target.llBottom = null;
  }
}
