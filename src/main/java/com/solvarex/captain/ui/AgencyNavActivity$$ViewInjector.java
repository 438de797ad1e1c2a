/*
 * Binds the views and click handlers of the AgencyNavActivity layout onto the activity, on top of
 * the base class's own bindings. inject looks up each required view in source through the
 * ButterKnife Finder and casts it to the field's type. It stores each view on the target and wraps
 * each click handler in a DebouncingOnClickListener that calls the target's method. reset clears
 * the stored view fields again, so it undoes a prior inject on the same target.
 */
package com.solvarex.captain.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.MyProgressBar;

public class AgencyNavActivity$$ViewInjector<T extends com.solvarex.captain.ui.AgencyNavActivity> extends com.solvarex.captain.ui.common.BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base class's bindings first so the fields it declares are set too; leaving this
        // out would leave them unbound.
        super.inject(finder, target, source);
        // One local is reused for every lookup, since each view is only needed until its field or
        // listener is set.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the last argument names what needed the view so the failure points at this field.
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        // castView turns a view of the wrong class into a failure that names this field, instead
        // of a bare class cast error.
        target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.rgTabs, "field 'rgTabs'");
        target.rgTabs = (RadioGroup) finder.castView(view, R.id.rgTabs, "field 'rgTabs'");
        view = (View) finder.findRequiredView(source, R.id.vpAgencyNav, "field 'vpAgencyNav'");
        target.vpAgencyNav = (ViewPager) finder.castView(view, R.id.vpAgencyNav, "field 'vpAgencyNav'");
        // This view serves both a field and a click method, so its description names both.
        view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'imgClick'");
        // No cast is needed because the field is declared as a plain View.
        target.imgPhoto = view;
        // The debouncing wrapper drops a further click that arrives before it re-enables itself,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.imgClick(p0);
            }
            });
        view = (View) finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = (MyProgressBar) finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
        target.tvProgress = (TextView) finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
        view = (View) finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
        target.tvAgencyName = (TextView) finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
        view = (View) finder.findRequiredView(source, R.id.tvCertificated, "field 'tvCertificated'");
        target.tvCertificated = (TextView) finder.castView(view, R.id.tvCertificated, "field 'tvCertificated'");
        view = (View) finder.findRequiredView(source, R.id.tvCertificating, "field 'tvCertificating'");
        target.tvCertificating = (TextView) finder.castView(view, R.id.tvCertificating, "field 'tvCertificating'");
        view = (View) finder.findRequiredView(source, R.id.tvUnCertificate, "field 'tvUnCertificate'");
        target.tvUnCertificate = (TextView) finder.castView(view, R.id.tvUnCertificate, "field 'tvUnCertificate'");
        view = (View) finder.findRequiredView(source, R.id.tvCertificateFail, "field 'tvCertificateFail'");
        target.tvCertificateFail = (TextView) finder.castView(view, R.id.tvCertificateFail, "field 'tvCertificateFail'");
        view = (View) finder.findRequiredView(source, R.id.tvMsgCount, "field 'tvMsgCount'");
        target.tvMsgCount = (TextView) finder.castView(view, R.id.tvMsgCount, "field 'tvMsgCount'");
        // rbMe gets a click handler but no field, so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.rbMe, "method 'meBtnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.meBtnClick(p0);
            }
            });
        // settingOnClick takes no argument, so the clicked view p0 is not passed on; the same
        // holds for the other no-argument handlers below.
        view = (View) finder.findRequiredView(source, R.id.llSetting, "method 'settingOnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.settingOnClick();
            }
            });
        view = (View) finder.findRequiredView(source, R.id.rlToGuider, "method 'toGuiderClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.toGuiderClick(p0);
            }
            });
        view = (View) finder.findRequiredView(source, R.id.llInviteFriend, "method 'inviteFriendClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.inviteFriendClick();
            }
            });
        view = (View) finder.findRequiredView(source, R.id.llComment, "method 'commentClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.commentClick();
            }
            });
        view = (View) finder.findRequiredView(source, R.id.llCollect, "method 'collectClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.collectClick();
            }
            });
        view = (View) finder.findRequiredView(source, R.id.rlMsg, "method 'msgClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.msgClick();
            }
            });
        view = (View) finder.findRequiredView(source, R.id.llCommentLevel, "method 'levelClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.levelClick();
            }
            });
    }

    @Override
    public void reset(T target) {
        // Clears the base class's fields as well, mirroring the super call in inject.
        super.reset(target);
        // Only fields are nulled; the click listeners set in inject stay on the views.
        target.mDrawerLayout = null;
        target.rgTabs = null;
        target.vpAgencyNav = null;
        target.imgPhoto = null;
        target.myProgressBar = null;
        target.tvProgress = null;
        target.tvAgencyName = null;
        target.tvCertificated = null;
        target.tvCertificating = null;
        target.tvUnCertificate = null;
        target.tvCertificateFail = null;
        target.tvMsgCount = null;
    }
}
