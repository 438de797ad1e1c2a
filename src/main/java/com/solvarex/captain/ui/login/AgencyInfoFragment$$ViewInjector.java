/*
 * Binds AgencyInfoFragment's six views after the base fragment's bindings, casting each to its
 * field's type. Taps on submit, back and ignore are routed to the fragment's handlers, and reset
 * nulls all six fields. Any id missing from the layout makes findRequiredView fail with the quoted
 * description.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class AgencyInfoFragment$$ViewInjector<T extends com.solvarex.captain.ui.login.AgencyInfoFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvSubmit, imgBack and tvIgnore each get both a field and a debouncing listener. The listener
    // drops rapid repeat taps and passes the tapped view on to the handler.
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
    // imgBack is typed as a plain View, so it is stored without a castView call.
    target.imgBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
    // etIntro and tvWordsNum are fields only, with no listener attached.
    view = (View) finder.findRequiredView(source, R.id.etIntro, "field 'etIntro'");
    target.etIntro = (EditText) finder.castView(view, R.id.etIntro, "field 'etIntro'");
    view = (View) finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'ignoreClick'");
    target.tvIgnore = (TextView) finder.castView(view, R.id.tvIgnore, "field 'tvIgnore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ignoreClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
    target.tvWordsNum = (TextView) finder.castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
  }

  /**
   * Clears the same fields that inject set, after the base class resets its own.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.tvTitle = null;
    target.tvSubmit = null;
    target.imgBack = null;
    target.etIntro = null;
    target.tvIgnore = null;
    target.tvWordsNum = null;
  }
}
