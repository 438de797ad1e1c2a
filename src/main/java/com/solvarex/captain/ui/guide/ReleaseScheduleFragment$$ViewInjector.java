/*
 * Binds ReleaseScheduleFragment's date, price, contact and city labels, its schedule-info block
 * and its three action views. It also attaches debounced click listeners that call releaseOnClick,
 * deleteOnClick, modifyOnClick, dateClick and editClick. inject runs the parent injector first,
 * then resolves each id through ButterKnife's Finder, which reports the given field or method
 * description when a required view is missing. reset nulls only the fields that inject assigned.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class ReleaseScheduleFragment$$ViewInjector<T extends ReleaseScheduleFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tvService, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tvService, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // llScheduleInfo and the three action fields are declared as plain View, so the found view is
    // assigned directly without castView.
    view = finder.findRequiredView(source, R.id.llScheduleInfo, "field 'llScheduleInfo'");
    target.llScheduleInfo = view;
    // The field is stored and the listener attached on the same view instance, so visibility
    // changes made through tvRelease apply to the view that triggers releaseOnClick.
    view = finder.findRequiredView(source, R.id.tvRelease, "field 'tvRelease' and method 'releaseOnClick'");
    target.tvRelease = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.releaseOnClick();
        }
      });
    // Delete and modify follow the same pattern: each tap calls a fragment method with no
    // argument, and the fragment reads the dates from its own fields.
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'deleteOnClick'");
    target.tvDelete = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.deleteOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'modifyOnClick'");
    target.tvModify = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.modifyOnClick();
        }
      });
    // rlDate and tvEdit only get listeners and have no fields, which is why reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rlDate, "method 'dateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.dateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvEdit, "method 'editClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.editClick();
        }
      });
  }

  /**
   * Clears every field that inject assigned, after the parent injector's own reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.tvContact = null;
    target.tvService = null;
    target.tvCity = null;
    target.llScheduleInfo = null;
    target.tvRelease = null;
    target.tvDelete = null;
    target.tvModify = null;
  }
}
