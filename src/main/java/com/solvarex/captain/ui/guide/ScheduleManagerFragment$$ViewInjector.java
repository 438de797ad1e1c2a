/*
 * Binds ScheduleManagerFragment's views after its parent class's bindings. inject looks up each id
 * in the given source, casts the view to the field's type, stores it on the target, and wires two
 * click areas to the fragment's handler methods. reset later clears the stored fields.
 * findRequiredView fails with the quoted field or method description when an id is absent from the
 * layout.
 */
package com.solvarex.captain.ui.guide;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector;
import com.tubb.dotview.DotView;

public class ScheduleManagerFragment$$ViewInjector<T extends com.solvarex.captain.ui.guide.ScheduleManagerFragment> extends MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base class's binding first, so the inherited fields are set before this fragment's
    // own.
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.ivMsgList, "field 'dvMsg'");
    target.dvMsg = (DotView) finder.castView(view, R.id.ivMsgList, "field 'dvMsg'");
    view = (View) finder.findRequiredView(source, R.id.ivAddSchedule, "field 'ivAddSchedule'");
    target.ivAddSchedule = view;
    // vgAddSchedule and vgMsgList get only a listener and no field. The debouncing listener drops
    // rapid repeat taps before they reach the handler.
    view = (View) finder.findRequiredView(source, R.id.vgAddSchedule, "method 'addScheduleOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addScheduleOnClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.vgMsgList, "method 'msgListOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.msgListOnClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.toolbar = null;
    target.dvMsg = null;
    target.ivAddSchedule = null;
  }
}
