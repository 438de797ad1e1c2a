/*
 * Wires the invite fragment to its layout. After the base injector runs, it looks up ten views by
 * id into the fragment's fields and attaches click handlers that call inviteClick, ibAddGroupClick
 * and backClick. reset nulls those ten fields; the two views bound only for clicks have no field,
 * so reset leaves them and their listeners alone.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class InviteGuideFragment$$ViewInjector<T extends InviteGuideFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * findRequiredView throws when an id is missing under source, and castView throws on a type
   * mismatch, each naming the field or method from the description string. So the layout must
   * contain all twelve ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'vgContainer'");
    target.vgContainer = finder.castView(view, R.id.container, "field 'vgContainer'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvServiceCity, "field 'tvServiceCity'");
    target.tvServiceCity = finder.castView(view, R.id.tvServiceCity, "field 'tvServiceCity'");
    view = finder.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage'");
    target.tvLanguage = finder.castView(view, R.id.tvLanguage, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'inviteClick'");
    // No cast is needed because the field is declared as a plain View.
    target.tvInvite = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap sends only one invite.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.inviteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // ibAddGroup and imgBack are looked up only to attach listeners; the fragment keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.ibAddGroup, "method 'ibAddGroupClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ibAddGroupClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vgContainer = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLocation = null;
    target.tvServiceCity = null;
    target.tvLanguage = null;
    target.ivHead = null;
    target.tvInvite = null;
    target.tvTitle = null;
  }
}
