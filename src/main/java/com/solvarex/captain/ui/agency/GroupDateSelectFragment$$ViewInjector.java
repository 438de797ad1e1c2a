/*
 * Binds the date screen's calendar container and title, and wires the commit and back buttons to
 * the fragment's handlers after the base fragment's own bindings. reset clears only the two
 * fields, because the buttons are held as click listeners, not as fields.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class GroupDateSelectFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.GroupDateSelectFragment>
    extends com.solvarex.captain.ui.common.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (ViewGroup) finder.castView(view, R.id.container, "field 'container'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvCommit and imgBack must exist in the layout, since findRequiredView throws otherwise; each
    // debounced listener passes the clicked view on to its handler.
    view = (View) finder.findRequiredView(source, R.id.tvCommit, "method 'commitOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commitOnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.imgBack, "method 'backOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.container = null;
    target.tvTitle = null;
  }
}
