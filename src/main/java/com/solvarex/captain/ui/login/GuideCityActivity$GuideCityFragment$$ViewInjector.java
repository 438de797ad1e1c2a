/*
 * Binds the city-guide fragment's four views and attaches a debounced click listener to three of
 * them, after the base injector's own bindings. tvOK goes to saveClick, imgBack to backClick and
 * tvCity to addClick, and each handler receives the clicked view. reset nulls every field that
 * inject set, so no views are held once the fragment's view is gone.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideCityActivity$GuideCityFragment$$ViewInjector<T extends GuideCityActivity.GuideCityFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one, so a quick double tap does not save twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // imgBack is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
    target.imgBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'addClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvOK = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvCity = null;
  }
}
