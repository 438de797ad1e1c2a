/*
 * Binds the nickname fragment's title, OK button and nickname field from its layout. It attaches
 * the save handler to OK and the back handler to imgBack. The base class binds first, and each
 * lookup is required, so a missing id fails with the quoted description. reset nulls the three
 * stored fields.
 */
package com.solvarex.captain.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;
import com.solvarex.captain.ui.view.ClearableEditText;

public class GuideNickNameActivity$NickNameFragment$$ViewInjector<T extends GuideNickNameActivity.NickNameFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      
      View view;
      view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
      view = (View) finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'saveClick'");
      target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
      // ButterKnife's debouncing listener drops a repeated tap arriving before the first is
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
           android.view.View p0
         ) {
           target.saveClick(
             p0
           );
         }
       });
      view = (View) finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
      target.etNickname = finder.castView(view, R.id.etNickname, "field 'etNickname'");
      // imgBack gets only a click handler and no field, so reset has nothing to clear for it.
      view = (View) finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
           android.view.View p0
         ) {
           target.backClick(
             p0
           );
         }
       });
    }

    @Override public void reset(T target) {
      super.reset(target);
      
      target.tvTitle = null;
      target.tvOK = null;
      target.etNickname = null;
    }
  }
