/*
 * Binds the guide-service fragment's views and wires their clicks. inject first runs the parent
 * injector, then looks up each required view by id, casts it where the field has a specific type,
 * and stores it on the target. For tvOK, imgBack and imgRight it attaches a debouncing listener
 * that passes the clicked view to saveClick, backClick or addClick. reset runs the parent reset
 * and then nulls every field set here, so the fragment holds none of these views until inject runs
 * again.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideServiceActivity$GuideServiceFragment$$ViewInjector<T extends GuideServiceActivity.GuideServiceFragment> extends BaseFragment$$ViewInjector<T> {
        @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
                super.inject(finder, target, source);

                View view;
                // The description names both the field and the handler because this one view
                // serves tvOK and saveClick. findRequiredView and castView fail with that
                // description when the id is missing or the view has the wrong type, rather than
                // leaving the field null.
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
                view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
                target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
                view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
                // imgBack and imgRight are declared as plain View, so they are stored without a
                // cast.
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
                view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'addClick'");
                target.imgRight = view;
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                        @Override public void doClick(
                                                View p0
                                        ) {
                                                target.addClick(
                                                        p0
                                                );
                                        }
                        });
        }

        @Override public void reset(T target) {
                super.reset(target);

                target.tvOK = null;
                target.tvTitle = null;
                target.imgBack = null;
                target.imgRight = null;
        }
}
