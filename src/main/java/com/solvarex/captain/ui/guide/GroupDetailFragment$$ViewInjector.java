/*
 * Binds the group detail fragment's views and click handlers to it. inject looks up each required
 * view in source by id through the finder, casts it to the field's type and stores it on the
 * target. Where a view has a click method, it attaches a DebouncingOnClickListener that forwards
 * the tap to that method on the target. reset clears the stored view references after the base
 * class has cleared its own. inject has to run once the layout is inflated, since every lookup
 * searches source.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

/**
 * Generic over the concrete fragment type, so a subclass of GroupDetailFragment can be bound by
 * this injector.
 */
public class GroupDetailFragment$$ViewInjector<T extends com.solvarex.captain.ui.guide.GroupDetailFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binding first, so the views and handlers declared in BaseFragment are in
        // place before this fragment's own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with a message built from the description string when the id is
        // not in the layout, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvGroupTitle, "field 'tvGroupTitle'");
        target.tvGroupTitle = (TextView) finder.castView(view, R.id.tvGroupTitle, "field 'tvGroupTitle'");
        // One lookup serves both a field and a click handler, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName' and method 'agencyClick'");
        target.tvAgencyName = (TextView) finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
        // The debouncing listener drops rapid repeat taps, so a double tap on the agency name
        // opens only one screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.agencyClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
        target.tvStartDate = (TextView) finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
        target.tvEndDate = (TextView) finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
        view = finder.findRequiredView(source, R.id.tvPersonNum, "field 'tvPersonNum'");
        target.tvPersonNum = (TextView) finder.castView(view, R.id.tvPersonNum, "field 'tvPersonNum'");
        view = finder.findRequiredView(source, R.id.tvGuidePrice, "field 'tvGuidePrice'");
        target.tvGuidePrice = (TextView) finder.castView(view, R.id.tvGuidePrice, "field 'tvGuidePrice'");
        view = finder.findRequiredView(source, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
        target.tvLeaderPrice = (TextView) finder.castView(view, R.id.tvLeaderPrice, "field 'tvLeaderPrice'");
        view = finder.findRequiredView(source, R.id.tvFromCity, "field 'tvFromCity'");
        target.tvFromCity = (TextView) finder.castView(view, R.id.tvFromCity, "field 'tvFromCity'");
        view = finder.findRequiredView(source, R.id.tvToCity, "field 'tvToCity'");
        target.tvToCity = (TextView) finder.castView(view, R.id.tvToCity, "field 'tvToCity'");
        view = finder.findRequiredView(source, R.id.tvGroupNum, "field 'tvGroupNum'");
        target.tvGroupNum = (TextView) finder.castView(view, R.id.tvGroupNum, "field 'tvGroupNum'");
        view = finder.findRequiredView(source, R.id.llGuidePrice, "field 'llGuidePrice'");
        target.llGuidePrice = (LinearLayout) finder.castView(view, R.id.llGuidePrice, "field 'llGuidePrice'");
        view = finder.findRequiredView(source, R.id.llLeaderPrice, "field 'llLeaderPrice'");
        target.llLeaderPrice = (LinearLayout) finder.castView(view, R.id.llLeaderPrice, "field 'llLeaderPrice'");
        // The layout id view is stored in the field line as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view, "field 'line'");
        target.line = view;
        // The collect button is both stored, so its label can be switched, and wired to
        // collectClick.
        view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'collectClick'");
        target.tvCollect = (TextView) finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.collectClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
        target.tvContact = (TextView) finder.castView(view, R.id.tvContact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.rlContact, "field 'rlContact'");
        target.rlContact = view;
        // Click-only views keep no field; only the listener is attached, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.tvCheckContactNotFit, "method 'notFitClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.notFitClick();
                    }
                });
        // A second id is routed to the same notFitClick method, so both not-fit buttons open the
        // same removal prompt.
        view = finder.findRequiredView(source, R.id.tvJoinNotFit, "method 'notFitClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.notFitClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvCheckContact, "method 'checkContactClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.checkContactClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvJoin, "method 'joinClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.joinClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvComment, "method 'commentClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.commentClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDelete, "method 'deleteClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.deleteClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.backClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvLineLook, "method 'lineLookClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.lineLookClick();
                    }
                });
        // The handler is called by its declared name, otherLookClcik, spelled as it stands on the
        // target.
        view = finder.findRequiredView(source, R.id.tvOtherLook, "method 'otherLookClcik'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.otherLookClcik();
                    }
                });
        // The whole comment row is clickable, not just a text view inside it.
        view = finder.findRequiredView(source, R.id.rlGroupComment, "method 'groupCommentClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.groupCommentClick();
                    }
                });
    }

    /**
     * Only field references are cleared. The click listeners stay attached to the views, which are
     * released along with the view tree.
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
        target.tvCollect = null;
        target.tvContact = null;
        // rlContact is cleared last, matching the order in which inject bound the fields.
        target.rlContact = null;
    }
}
