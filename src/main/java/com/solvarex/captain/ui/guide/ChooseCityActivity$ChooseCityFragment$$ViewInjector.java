/*
 * Binds the views that ChooseCityFragment needs from its inflated layout. inject runs the base
 * binding first, then finds the search box, city list, letter dialog and side bar by id and casts
 * each one into the fragment's fields. reset clears the same fields.
 */
package com.solvarex.captain.ui.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;
import com.solvarex.captain.ui.view.SideBar;

public class ChooseCityActivity$ChooseCityFragment$$ViewInjector<T extends ChooseCityActivity.ChooseCityFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * findRequiredView fails with an exception when an id is absent, so a layout missing any of
   * these four views stops binding here rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = (EditText) finder.castView(view, R.id.editSearch, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.rvCountry, "field 'rvCountry'");
    target.rvCountry = (RecyclerView) finder.castView(view, R.id.rvCountry, "field 'rvCountry'");
    view = finder.findRequiredView(source, R.id.tvDialog, "field 'tvDialog'");
    target.tvDialog = (TextView) finder.castView(view, R.id.tvDialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
  }

  /**
   * The base reset runs first, then the four fields are nulled so the fragment drops its
   * references to the old view tree.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.editSearch = null;
    target.rvCountry = null;
    target.tvDialog = null;
    target.sideBar = null;
  }
}
