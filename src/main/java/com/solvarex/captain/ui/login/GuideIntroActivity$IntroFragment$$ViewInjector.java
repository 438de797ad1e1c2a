/*
 * Binds the intro fragment's views: each required view is looked up by id and assigned to its
 * field. The OK and back views get click listeners that forward to saveClick and backClick, and
 * etIntro and tvWordsNum are bound without listeners. reset calls the base reset and then nulls
 * all five fields.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideIntroActivity$IntroFragment$$ViewInjector<T extends GuideIntroActivity.IntroFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id. The message names both the field and the
    // method that need the view.
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
    target.tvOK = finder.<TextView>castView(view, R.id.tvOK, "field 'tvOK'");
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
    target.imgBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etIntro, "field 'etIntro'");
    // Only the field is set here; the fragment attaches its own text watcher to this view.
    target.etIntro = finder.<EditText>castView(view, R.id.etIntro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.tvWordsNum, "field 'tvWordsNum'");
    target.tvWordsNum = finder.<TextView>castView(view, R.id.tvWordsNum, "field 'tvWordsNum'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvOK = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.etIntro = null;
    target.tvWordsNum = null;
  }
}
