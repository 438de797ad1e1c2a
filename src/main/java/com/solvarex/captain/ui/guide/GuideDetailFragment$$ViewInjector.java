/*
 * Binds the guide detail screen onto its fragment after the base fragment's bindings. It sets
 * eleven view fields and six click handlers, and the collect button is both stored and made
 * clickable. reset nulls each of the eleven fields and leaves the listeners on their views.
 */
package com.solvarex.captain.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class GuideDetailFragment$$ViewInjector<T extends GuideDetailFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The quoted text names
    // the field or method in that error message.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView checks that the found view is a TextView before assigning it. Each field below
    // follows the same find-then-cast pattern.
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.<ImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.<TextView>castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.<TextView>castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.<TextView>castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvServiceCity, "field 'tvServiceCity'");
    target.tvServiceCity = finder.<TextView>castView(view, R.id.tvServiceCity, "field 'tvServiceCity'");
    view = finder.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage'");
    target.tvLanguage = finder.<TextView>castView(view, R.id.tvLanguage, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.rlContact, "field 'rlContact'");
    // rlContact and vLine are kept as plain Views, since the fragment only changes their
    // visibility.
    target.rlContact = view;
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    // A single lookup serves both the ibCollect field and the collectClick handler.
    view = finder.findRequiredView(source, R.id.ibCollect, "field 'ibCollect' and method 'collectClick'");
    target.ibCollect = view;
    // The debouncing listener drops taps that arrive too soon after the previous one, so a double
    // tap sends only one collect call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.collectClick();
        }
      });
    // The remaining five ids (schedule, photo, back, invite and guide comment) are wired only to
    // handlers, so no field holds them.
    view = finder.findRequiredView(source, R.id.rlSchedule, "method 'scheduleClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.scheduleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llPhoto, "method 'photoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.photoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvInvite, "method 'inviteClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.inviteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlGuideComment, "method 'guideCommentClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.guideCommentClick();
        }
      });
  }

  /**
   * reset runs the parent's reset first, then clears this screen's references. The click listeners
   * stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTitle = null;
    target.imgPhoto = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLocation = null;
    target.tvServiceCity = null;
    target.tvLanguage = null;
    target.rlContact = null;
    target.vLine = null;
    target.ibCollect = null;
  }
}
