/*
 * Binds tvLocation after the base injector's views and sends its taps to locationClick through a
 * debouncing listener. Reset clears the field after the base reset.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class FindGroupGuestFragment$$ViewInjector<T extends com.solvarex.captain.ui.guide.FindGroupGuestFragment> extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description if the layout has no tvLocation, so a
    // layout change fails at inject time rather than on first use.
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'locationClick'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
