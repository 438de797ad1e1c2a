/*
 * Binds the language fragment's four view fields from its layout. It also connects the OK, back
 * and add views to the fragment's save, back and add click handlers. inject runs the base class's
 * binding first, then looks up each view by id. reset clears the same four fields once the view is
 * gone.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideLanguageActivity$GuideLanguageFragment$$ViewInjector<T extends GuideLanguageActivity.GuideLanguageFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      
      View view;
      // The description string names both the field and the handler, so a failed required lookup
      // reports everything that depended on this id. Here tvOK is cast to TextView and also
      // receives the save handler.
      view = (View) finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
      target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
      // Each handler goes through ButterKnife's DebouncingOnClickListener, which drops a repeated
      // tap arriving before the first one has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
           android.view.View p0
         ) {
           target.saveClick(
             p0
           );
         }
       });
      view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
      view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
      // imgBack is declared as a plain View, so it is assigned without castView.
      target.imgBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
           android.view.View p0
         ) {
           target.backClick(
             p0
           );
         }
       });
      view = (View) finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'addClick'");
      target.imgRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
           android.view.View p0
         ) {
           target.addClick(
             p0
           );
         }
       });
    }

    /**
     * Only the fields are nulled. The click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
      super.reset(target);
      
      target.tvOK = null;
      target.tvTitle = null;
      target.imgBack = null;
      target.imgRight = null;
    }
  }
