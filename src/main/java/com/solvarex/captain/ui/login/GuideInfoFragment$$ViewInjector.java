/*
 * Binds the views of GuideInfoFragment's layout to the fragment's fields and connects their click
 * handlers through ButterKnife's Finder. inject first runs the parent binder and then handles each
 * id in the same way. It looks up a required view, casts it to the field's type and stores it on
 * the target. For clickable rows it also installs a DebouncingOnClickListener that forwards to the
 * target's handler method. reset runs the parent's reset and then nulls every field that inject
 * set, so inject must run before the fragment reads any of them.
 */
package com.solvarex.captain.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

/**
 * Generic over T so the binder also types correctly for subclasses of GuideInfoFragment. Each
 * override calls the parent binder first, so its bindings are in place before these fields are set
 * or cleared.
 */
public class GuideInfoFragment$$ViewInjector<T extends com.solvarex.captain.ui.login.GuideInfoFragment> extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
    /**
     * findRequiredView throws with the quoted description when the id is missing from the layout,
     * and castView throws with the field description when the view is not of the field's type, so
     * a layout mismatch fails here rather than later in the fragment.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused for every lookup. The listeners capture only the final target, not
        // this variable, so reassigning it does not change what earlier listeners call.
        View view;
        view = finder.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'rlPhotoClick'");
        target.rlPhoto = finder.castView(view, R.id.rlPhoto, "field 'rlPhoto'");
        // DebouncingOnClickListener drops further clicks until the current one's posted reset has
        // run, so a fast double tap calls the handler once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlPhotoClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlNicheng, "field 'rlNicheng' and method 'rlNichengClick'");
        target.rlNicheng = finder.castView(view, R.id.rlNicheng, "field 'rlNicheng'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlNichengClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlQianming, "field 'rlQianming' and method 'rlQianmingClick'");
        target.rlQianming = finder.castView(view, R.id.rlQianming, "field 'rlQianming'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlQianmingClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlAge, "field 'rlAge' and method 'rlAgeClick'");
        target.rlAge = finder.castView(view, R.id.rlAge, "field 'rlAge'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlAgeClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlCurrent, "field 'rlCurrent' and method 'rlCurrentClick'");
        target.rlCurrent = finder.castView(view, R.id.rlCurrent, "field 'rlCurrent'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlCurrentClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlService, "field 'rlService' and method 'rlServiceClick'");
        target.rlService = finder.castView(view, R.id.rlService, "field 'rlService'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlServiceClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlContact, "field 'rlContact' and method 'rlContactClick'");
        target.rlContact = finder.castView(view, R.id.rlContact, "field 'rlContact'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlContactClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlLanguage, "field 'rlLanguage' and method 'rlLanguageClick'");
        target.rlLanguage = finder.castView(view, R.id.rlLanguage, "field 'rlLanguage'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlLanguageClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlExperience, "field 'rlExperience' and method 'rlExperienceClick'");
        target.rlExperience = finder.castView(view, R.id.rlExperience, "field 'rlExperience'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlExperienceClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlInfo, "field 'rlInfo' and method 'rlInfoClick'");
        target.rlInfo = finder.castView(view, R.id.rlInfo, "field 'rlInfo'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.rlInfoClick(p0);
                    }
                });
        // The title, nickname, signature and other value labels are bound without listeners. The
        // fragment only writes text into them.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
        // imgBack is declared as a plain View, so the found view is stored directly without
        // castView.
        target.imgBack = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.backClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tvSignature, "field 'tvSignature'");
        target.tvSignature = finder.castView(view, R.id.tvSignature, "field 'tvSignature'");
        view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
        target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tvService, "field 'tvService'");
        target.tvService = finder.castView(view, R.id.tvService, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
        target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.tvExperience, "field 'tvExperience'");
        target.tvExperience = finder.castView(view, R.id.tvExperience, "field 'tvExperience'");
        view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage'");
        target.tvLanguage = finder.castView(view, R.id.tvLanguage, "field 'tvLanguage'");
        // The submit label gets both a field and a click listener. submitClick validates and sends
        // the profile.
        view = finder.findRequiredView(source, R.id.tvGuideSubmit, "field 'tvGuideSubmit' and method 'submitClick'");
        target.tvGuideSubmit = finder.castView(view, R.id.tvGuideSubmit, "field 'tvGuideSubmit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.submitClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'ignoreClick'");
        target.tvIgnore = finder.castView(view, R.id.tvIgnore, "field 'tvIgnore'");
        // ignoreClick takes no parameter, so the clicked view p0 is not passed on.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.ignoreClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.rlPrice, "field 'rlPrice' and method 'priceClick'");
        target.rlPrice = finder.castView(view, R.id.rlPrice, "field 'rlPrice'");
        // priceClick also has no parameter; p0 is dropped.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.priceClick();
                    }
                });
    }

    /**
     * Clears every field set by inject, after the parent's reset, so the fragment keeps no
     * references to views of a layout that is gone.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.rlPhoto = null;
        target.rlNicheng = null;
        target.rlQianming = null;
        target.rlAge = null;
        target.rlCurrent = null;
        target.rlService = null;
        target.rlContact = null;
        target.rlLanguage = null;
        target.rlExperience = null;
        target.rlInfo = null;
        target.tvTitle = null;
        target.imgBack = null;
        target.tvNickname = null;
        target.tvSignature = null;
        target.tvIntro = null;
        target.tvCity = null;
        target.tvService = null;
        target.tvContact = null;
        target.tvExperience = null;
        target.tvAge = null;
        target.tvLanguage = null;
        target.tvGuideSubmit = null;
        target.imgPhoto = null;
        target.tvIgnore = null;
        target.tvPrice = null;
        target.rlPrice = null;
    }
}
