/*
 * Binds the views of GuideNavActivity's layout to the activity's fields and wires click handlers
 * to its methods. inject lets the parent injector bind its own views first, then looks up each id
 * with findRequiredView and casts it to the field's type with castView; ButterKnife puts the
 * quoted description into its error if a view is absent or of the wrong type. Clickable views get
 * a DebouncingOnClickListener that forwards to the matching handler, passing the view only to
 * handlers that take one. reset undoes the field bindings after the parent's reset.
 */
package com.solvarex.captain.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity$$ViewInjector;
import com.solvarex.captain.ui.common.MyProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 专门用于注解GuideNavActivity布局里的视图ID
 */
public class GuideNavActivity$$ViewInjector<T extends GuideNavActivity> extends BaseActivity$$ViewInjector<T> {

    /**
     * Runs once the activity's content view is set, since every lookup searches source for ids
     * from activity_guide_nav.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the fields it declares before this class binds GuideNavActivity's own
        // fields.
        super.inject(finder, target, source);

        // One local is reused for every lookup, and each listener below attaches to whatever it
        // holds at that moment.
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.vpGuiderNav, "field 'vpGuiderNav'");
        target.vpGuiderNav = finder.castView(view, R.id.vpGuiderNav, "field 'vpGuiderNav'");
        view = finder.findRequiredView(source, R.id.rgTabs, "field 'rgTabs'");
        target.rgTabs = finder.castView(view, R.id.rgTabs, "field 'rgTabs'");

        // imgPhoto is both stored in a field and made clickable, so the same found view serves
        // both purposes.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'imgClick'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        // ButterKnife's debouncing listener ignores clicks on debounced views until the main
        // thread has run the re-enable it posts after a click, so a fast double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
        view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.tvGuideName, "field 'tvGuideName'");
        target.tvGuideName = finder.castView(view, R.id.tvGuideName, "field 'tvGuideName'");
        view = finder.findRequiredView(source, R.id.tvCertificated, "field 'tvCertificated'");
        target.tvCertificated = finder.castView(view, R.id.tvCertificated, "field 'tvCertificated'");
        view = finder.findRequiredView(source, R.id.tvCertificating, "field 'tvCertificating'");
        target.tvCertificating = finder.castView(view, R.id.tvCertificating, "field 'tvCertificating'");
        view = finder.findRequiredView(source, R.id.tvUnCertificate, "field 'tvUnCertificate'");
        target.tvUnCertificate = finder.castView(view, R.id.tvUnCertificate, "field 'tvUnCertificate'");
        view = finder.findRequiredView(source, R.id.tvCertificateFail, "field 'tvCertificateFail'");
        target.tvCertificateFail = finder.castView(view, R.id.tvCertificateFail, "field 'tvCertificateFail'");

        view = finder.findRequiredView(source, R.id.tvMsgCount, "field 'tvMsgCount'");
        target.tvMsgCount = finder.castView(view, R.id.tvMsgCount, "field 'tvMsgCount'");

        // rbMe gets a click listener but no field, and the activity's RadioGroup listener also
        // reacts when it becomes checked.
        view = finder.findRequiredView(source, R.id.rbMe, "method 'meBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meBtnClick(p0);
            }
        });

        // settingOnClick takes no arguments, so the clicked view p0 is dropped.
        view = finder.findRequiredView(source, R.id.llSetting, "method 'settingOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingOnClick();
            }
        });

        // toGroupClick takes the view, so p0 is passed through.
        view = finder.findRequiredView(source, R.id.rlToGroup, "method 'toGroupClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGroupClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.llInviteFriend, "method 'inviteFriendClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteFriendClick();
            }
        });

        // commentClick takes no arguments, so this listener calls it without p0.
        view = finder.findRequiredView(source, R.id.llComment, "method 'commentClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llCollect, "method 'collectClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });

        // msgClick is also called directly by the activity for push intents, so it takes no view.
        view = finder.findRequiredView(source, R.id.rlMsg, "method 'msgClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgClick();
            }
        });

        // The last click binding; like the other handlers here, levelClick runs only after the
        // debounce check passes.
        view = finder.findRequiredView(source, R.id.llCommentLevel, "method 'levelClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.levelClick();
            }
        });


    }

    /**
     * Nulls only the fields; the click listeners stay on the views, which still reference target.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // The fields are cleared in the same order they were bound in inject.
        target.mDrawerLayout = null;
        target.vpGuiderNav = null;
        target.rgTabs = null;
        target.imgPhoto = null;
        target.myProgressBar = null;
        target.tvProgress = null;
        target.tvGuideName = null;
        target.tvCertificated = null;
        target.tvCertificating = null;
        target.tvUnCertificate = null;
        target.tvCertificateFail = null;
        target.tvMsgCount = null;
    }
}
