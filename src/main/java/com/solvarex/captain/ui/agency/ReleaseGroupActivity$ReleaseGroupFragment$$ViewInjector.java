/*
 * Binds the release-group fragment's views from its layout. Each required view is looked up by id,
 * cast to the field's type and stored on the target. The row views and the confirm button also get
 * click listeners that call the matching target method. reset nulls each of the 21 fields that
 * inject sets. Both methods call the base injector first, so the base fragment's own bindings are
 * handled in the same pass.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

/**
 * T is bounded by the fragment so its fields can be written directly; this only compiles while
 * those fields stay non-private and the class stays in the fragment's package.
 */
public class ReleaseGroupActivity$ReleaseGroupFragment$$ViewInjector<T extends ReleaseGroupActivity.ReleaseGroupFragment> extends BaseFragment$$ViewInjector<T> {
    /**
     * Assigns each field in turn, reusing one local view so a single lookup serves both the field
     * and any listener attached to it.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run before this fragment's, so any base fields are already set when the
        // fragment-level fields are assigned.
        super.inject(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // text names the field or method in that error, so a layout missing any of these ids fails
        // at bind time.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        // castView checks that the found view fits the field's declared type and reports the same
        // field name if it does not.
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'submitClick'");
        target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
        // The debouncing listener drops repeat clicks until the current one has been handled on
        // the main thread, so a fast double tap starts one submit, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.submitClick(p0);
            }
        });
        // The description text and field use the name rlTltle exactly as the fragment declares it,
        // while the layout id is rlTitle.
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTltle' and method 'titleClick'");
        target.rlTltle = finder.castView(view, R.id.rlTitle, "field 'rlTltle'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.titleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlDate, "field 'rlDate' and method 'dateClick'");
        target.rlDate = finder.castView(view, R.id.rlDate, "field 'rlDate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.dateClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlGuide, "field 'rlGuide' and method 'guideClick'");
        target.rlGuide = finder.castView(view, R.id.rlGuide, "field 'rlGuide'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.guideClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlPrice, "field 'rlPrice' and method 'priceClick'");
        target.rlPrice = finder.castView(view, R.id.rlPrice, "field 'rlPrice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.priceClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlGroupLocation, "field 'rlGroupLocation' and method 'locationClick'");
        target.rlGroupLocation = finder.castView(view, R.id.rlGroupLocation, "field 'rlGroupLocation'");
        // locationClick takes no parameter, so the clicked view p0 is not passed on; the same
        // holds for the service, group-number, road and description rows below.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.locationClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlService, "field 'rlService' and method 'serviceClick'");
        target.rlService = finder.castView(view, R.id.rlService, "field 'rlService'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.serviceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlGroupNum, "field 'rlGroupNum' and method 'groupNumClick'");
        target.rlGroupNum = finder.castView(view, R.id.rlGroupNum, "field 'rlGroupNum'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.groupNumClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlRoad, "field 'rlRoad' and method 'roadClick'");
        target.rlRoad = finder.castView(view, R.id.rlRoad, "field 'rlRoad'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.roadClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlDescription, "field 'rlDescription' and method 'descriptionClick'");
        target.rlDescription = finder.castView(view, R.id.rlDescription, "field 'rlDescription'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.descriptionClick();
            }
        });
        // The remaining views are display labels, bound as fields only, with no listeners.
        view = finder.findRequiredView(source, R.id.tvGroupTitle, "field 'tvGroupTitle'");
        target.tvGroupTitle = finder.castView(view, R.id.tvGroupTitle, "field 'tvGroupTitle'");
        view = finder.findRequiredView(source, R.id.tvPerson, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, R.id.tvPerson, "field 'tvPerson'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvGroupNum, "field 'tvGroupNum'");
        target.tvGroupNum = finder.castView(view, R.id.tvGroupNum, "field 'tvGroupNum'");
        view = finder.findRequiredView(source, R.id.tvRoad, "field 'tvRoad'");
        target.tvRoad = finder.castView(view, R.id.tvRoad, "field 'tvRoad'");
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tvGroupLocation, "field 'tvGroupLocation'");
        target.tvGroupLocation = finder.castView(view, R.id.tvGroupLocation, "field 'tvGroupLocation'");
        view = finder.findRequiredView(source, R.id.tvService, "field 'tvService'");
        target.tvService = finder.castView(view, R.id.tvService, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
        target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    }

    /**
     * Clears every view reference so the fragment holds no views once its layout is gone; the
     * click listeners set on those views are left in place.
     */
    @Override
    public void reset(T target) {
        super.reset(target);
        target.tvTitle = null;
        target.tvOK = null;
        target.rlTltle = null;
        target.rlDate = null;
        target.rlGuide = null;
        target.rlPrice = null;
        target.rlGroupLocation = null;
        target.rlService = null;
        target.rlGroupNum = null;
        target.rlRoad = null;
        target.rlDescription = null;
        target.tvGroupTitle = null;
        target.tvPerson = null;
        target.tvPrice = null;
        target.tvGroupNum = null;
        target.tvRoad = null;
        target.tvDescription = null;
        target.tvGroupLocation = null;
        target.tvService = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
    }
}
