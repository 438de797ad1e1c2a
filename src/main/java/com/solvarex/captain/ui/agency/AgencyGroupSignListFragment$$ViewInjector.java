/*
 * Binds the group detail fragment's views and click handlers from a view source, and clears those
 * view references again. inject first lets the base injector bind its own views. It then looks up
 * each required id, casts the view to the field's declared type and stores it on the target. Four
 * clickable rows get debouncing listeners that forward to fragment methods. reset calls the base
 * reset and then nulls the same 17 fields that inject assigned.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class AgencyGroupSignListFragment$$ViewInjector<T extends AgencyGroupSignListFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * findRequiredView throws IllegalStateException when an id is absent from the source, and the
   * quoted description names the field or method in that error. castView fails the same way when
   * the found view is not of the field's type, for example if tvDelete were laid out as something
   * other than a TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvGroupTitle, "field 'tvGroupTitle'");
    target.tvGroupTitle = finder.castView(view, R.id.tvGroupTitle, "field 'tvGroupTitle'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tvGroupNum, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tvGroupNum, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.llGuidePrice, "field 'llGuidePrice'");
    target.llGuidePrice = finder.castView(view, R.id.llGuidePrice, "field 'llGuidePrice'");
    view = finder.findRequiredView(source, R.id.llLeaderPrice, "field 'llLeaderPrice'");
    target.llLeaderPrice = finder.castView(view, R.id.llLeaderPrice, "field 'llLeaderPrice'");
    view = finder.findRequiredView(source, R.id.tvPersonNum, "field 'tvPersonNum'");
    target.tvPersonNum = finder.castView(view, R.id.tvPersonNum, "field 'tvPersonNum'");
    view = finder.findRequiredView(source, R.id.tvGuidePrice, "field 'tvGuidePrice'");
    target.tvGuidePrice = finder.castView(view, R.id.tvGuidePrice, "field 'tvGuidePrice'");
    view = finder.findRequiredView(source, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
    target.tvLeaderPrice = finder.castView(view, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
    view = finder.findRequiredView(source, R.id.tvGroupCity, "field 'tvGroupCity'");
    target.tvGroupCity = finder.castView(view, R.id.tvGroupCity, "field 'tvGroupCity'");
    view = finder.findRequiredView(source, R.id.tvGroupService, "field 'tvGroupService'");
    target.tvGroupService = finder.castView(view, R.id.tvGroupService, "field 'tvGroupService'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvClose, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tvClose, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    // The id is `view` but the field is vLine. Because the field is a plain View, it is assigned
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'vLine'");
    target.vLine = view;
    // The four click rows are not stored as fields, so reset cannot null them; only these
    // listeners hold the target. A DebouncingOnClickListener drops repeat clicks that arrive
    // before the previous click has been processed.
    view = finder.findRequiredView(source, R.id.tvLineLook, "method 'lineLookClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.lineLookClick();
      }
    });
    // The listener calls otherLookClcik under that exact name, so renaming the fragment method
    // requires changing this call and the description string too.
    view = finder.findRequiredView(source, R.id.tvOtherLook, "method 'otherLookClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.otherLookClcik();
      }
    });
    view = finder.findRequiredView(source, R.id.rlApplyGuides, "method 'applyGuides'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.applyGuides();
      }
    });
    view = finder.findRequiredView(source, R.id.rlGroupComment, "method 'groupCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.groupCommentClick();
      }
    });
  }

  /**
   * Only field references are cleared here. The listeners attached in inject stay on their views
   * and still capture the target.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.tvGroupTitle = null;
    target.tvStartDate = null;
    target.tvGroupNum = null;
    target.tvEndDate = null;
    target.llGuidePrice = null;
    target.llLeaderPrice = null;
    target.tvPersonNum = null;
    target.tvGuidePrice = null;
    target.tvLeaderPrice = null;
    target.tvGroupCity = null;
    target.tvGroupService = null;
    target.tvDelete = null;
    target.tvClose = null;
    target.tvFinish = null;
    target.tvEdit = null;
    target.vLine = null;
  }
}
