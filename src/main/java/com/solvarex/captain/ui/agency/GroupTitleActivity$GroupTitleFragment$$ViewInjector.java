/*
 * Binds GroupTitleFragment's views for ButterKnife. After the base class binds its own views, each
 * required id is found in source, cast to the field's type and stored on the target. The OK view
 * also gets a click listener that calls OKClick. reset clears the same six fields so the fragment
 * holds no views after unbinding.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GroupTitleActivity$GroupTitleFragment$$ViewInjector<T extends GroupTitleActivity.GroupTitleFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent from source, and its message names the
        // field.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'OKClick'");
        target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
        // The debouncing listener drops taps that arrive before the previous one has finished, so
        // a quick double tap calls OKClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OKClick(p0
              );
            }
            });
        view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.tvTitleNum, "field 'tvTitleNum'");
        target.tvTitleNum = finder.castView(view, R.id.tvTitleNum, "field 'tvTitleNum'");
        view = finder.findRequiredView(source, R.id.etSubTitle, "field 'etSubTitle'");
        target.etSubTitle = finder.castView(view, R.id.etSubTitle, "field 'etSubTitle'");
        view = finder.findRequiredView(source, R.id.tvSubTitleNum, "field 'tvSubTitleNum'");
        target.tvSubTitleNum = finder.castView(view, R.id.tvSubTitleNum, "field 'tvSubTitleNum'");
    }

    @Override public void reset(T target) {
        // The base class clears its own fields first, then the six fields bound here are nulled.
        super.reset(target);

        target.tvTitle = null;
        target.tvOK = null;
        target.etTitle = null;
        target.tvTitleNum = null;
        target.etSubTitle = null;
        target.tvSubTitleNum = null;
    }
}
