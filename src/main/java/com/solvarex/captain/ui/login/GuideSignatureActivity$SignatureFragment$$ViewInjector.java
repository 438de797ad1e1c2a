/*
 * Binds the signature fragment's views and clicks. inject first runs the parent injector, then
 * finds each required view by id, casts it where the field has a specific type, and stores it on
 * the target. imgBack and tvOK get debouncing listeners that pass the clicked view to backClick
 * and saveClick. reset runs the parent reset and then nulls all five fields, so the views are
 * dropped until the next inject.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideSignatureActivity$SignatureFragment$$ViewInjector<T extends GuideSignatureActivity.SignatureFragment> extends BaseFragment$$ViewInjector<T> {
        @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
                super.inject(finder, target, source);

                View view;
                view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
                target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
                view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
                target.imgBack = view;
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                        @Override public void doClick(
                                                View p0
                                        ) {
                                                target.backClick(
                                                        p0
                                                );
                                        }
                        });
                // findRequiredView and castView fail with the description naming the field when
                // the layout lacks this id or its view is not an EditText, rather than leaving the
                // field null.
                view = finder.findRequiredView(source, R.id.etSignature, "field 'etSignature'");
                target.etSignature = (EditText) finder.castView(view, R.id.etSignature, "field 'etSignature'");
                // The description names both the field and the handler because this one view
                // serves tvOK and saveClick.
                view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
                target.tvOK = (TextView) finder.castView(view, R.id.tvOK, "field 'tvOK'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                        @Override public void doClick(
                                                View p0
                                        ) {
                                                target.saveClick(
                                                        p0
                                                );
                                        }
                        });
                // tvWordsNum has no click handler, so it only needs the find and the cast.
                view = finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
                target.tvWordsNum = (TextView) finder.castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
        }

        @Override public void reset(T target) {
                super.reset(target);

                target.tvTitle = null;
                target.imgBack = null;
                target.etSignature = null;
                target.tvOK = null;
                target.tvWordsNum = null;
        }
}
