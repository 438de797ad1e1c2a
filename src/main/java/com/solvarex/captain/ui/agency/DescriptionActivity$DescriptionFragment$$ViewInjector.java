/*
 * Binds the views of DescriptionFragment through ButterKnife. inject looks up tvTitle, tvOK,
 * etContent and tvWordsNum in the source, casts each into the target's field, and wires tvOK's
 * click to okClick. reset clears those fields. Both run the BaseFragment binding first through
 * super.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class DescriptionActivity$DescriptionFragment$$ViewInjector<T extends DescriptionActivity.DescriptionFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView raises an error naming the field when the id is absent, so a layout without
    // one of these views fails during inject.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a fast
    // double tap calls okClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.okClick();
        }
      });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
    target.tvWordsNum = finder.castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields after super.reset drops the fragment's references to the old view
    // hierarchy.
    target.tvTitle = null;
    target.tvOK = null;
    target.etContent = null;
    target.tvWordsNum = null;
  }
}
