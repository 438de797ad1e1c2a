/*
 * Binds the fragment's location label and routes its clicks to the location handler, after the
 * superclass binds its own views; reset clears the label after the superclass clears its own
 * fields.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class FindLeaderGuestFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.FindLeaderGuestFragment>
    extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws when the layout lacks this id, so the layout must
    // contain tvLocation.
    view = (View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'locationClick'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    // The debouncing listener drops rapid repeat taps, so one tap opens one city picker.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.locationClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvLocation = null;
  }
}
