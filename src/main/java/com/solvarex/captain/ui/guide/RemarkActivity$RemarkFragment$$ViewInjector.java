/*
 * Binds the remark fragment's four views and its confirm click on top of the base fragment's
 * bindings, and clears them again in reset. Every lookup is required, so a layout that lacks one
 * of these ids fails at inject time and not later.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class RemarkActivity$RemarkFragment$$ViewInjector<T extends RemarkActivity.RemarkFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'OKClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the confirm view calls
    // OKClick once and does not set the result and finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OKClick();
        }
      });
    view = finder.findRequiredView(source, R.id.etIntro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.etIntro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
    target.tvWordsNum = finder.castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the fragment's references to the views; the click listener set in
    // inject is not removed here.
    target.tvTitle = null;
    target.tvOK = null;
    target.etIntro = null;
    target.tvWordsNum = null;
  }
}
