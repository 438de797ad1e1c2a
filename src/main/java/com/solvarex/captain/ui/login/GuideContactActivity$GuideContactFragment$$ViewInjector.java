/*
 * Binds the contact fragment's views after its layout is inflated. Each required view is looked up
 * by id and stored in the matching fragment field. The OK, back and add views also get click
 * listeners that forward to the fragment's saveClick, backClick and addClick handlers. Both inject
 * and reset first let the base injector handle the inherited bindings, and reset then clears this
 * class's fields.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideContactActivity$GuideContactFragment$$ViewInjector<T extends GuideContactActivity.GuideContactFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings come first, so base-class fields are set before this class's own fields.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
    target.tvOK = finder.<TextView>castView(view, R.id.tvOK, "field 'tvOK'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls saveClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
    // imgBack and imgRight are declared as plain View, so they are assigned without a cast.
    target.imgBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'addClick'");
    target.imgRight = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llContactContainer, "field 'llContactContainer'");
    target.llContactContainer = finder.<LinearLayout>castView(view, R.id.llContactContainer, "field 'llContactContainer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields lets the old view hierarchy be collected while the fragment object lives
    // on.
    target.tvOK = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.imgRight = null;
    target.llContactContainer = null;
  }
}
