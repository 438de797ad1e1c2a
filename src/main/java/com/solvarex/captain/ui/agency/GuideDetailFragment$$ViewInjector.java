/*
 * Binds the detail screen's layout views to GuideDetailFragment and wires its click handlers.
 * inject first lets the base injector bind its own views. It then looks up each view by id in
 * source, stores the ones kept as fields on target, and attaches a debouncing click listener that
 * forwards to the matching target method. reset undoes the field half by nulling the same
 * references after the base reset. So inject must run before the fragment touches these fields,
 * and reset after its view is gone.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

/**
 * T is bounded to GuideDetailFragment so that field and method access on target is checked against
 * that class, while the base injector handles inherited bindings.
 */
public class GuideDetailFragment$$ViewInjector<T extends GuideDetailFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any local lookup so fields and listeners declared on the base fragment are bound
    // first; without it those inherited views would stay null.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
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
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    // tvCollect is both a field and a click target, so one lookup serves both, and the description
    // lists both uses for the error message.
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'collectClick'");
    target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls collectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.collectClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.rlContact, "field 'rlContact'");
    // rlContact is declared as a plain View, so it is stored without a cast.
    target.rlContact = view;
    // This view and tvJoinNotFit both call notFitClick; neither is kept as a field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvCheckContactNotFit, "method 'notFitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.notFitClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tvJoinNotFit, "method 'notFitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.notFitClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tvCheckContact, "method 'checkContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkContactClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tvJoin, "method 'joinClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.joinClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tvComment, "method 'commentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.commentClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tvDelete, "method 'deleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.deleteClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.rlGuideComment, "method 'guideCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.guideCommentClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.rlSchedule, "method 'scheduleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.scheduleClick();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.llPhoto, "method 'photoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.photoClick();
      }
    }
    );
  }

  /**
   * Clears only the stored field references; listeners stay on views that go away with the layout,
   * and views bound only for clicks were never stored.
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
    target.tvContact = null;
    target.tvCollect = null;
    target.rlContact = null;
  }
}
