/*
 * Binds the price screen's layout views into the fields of PriceActivity.PriceFragment, wires its
 * confirm button to okClick, and clears those fields again on reset. inject first lets the base
 * injector bind the inherited fields. It then pairs each findRequiredView with castView, so each
 * field gets its view typed as declared. reset mirrors inject and nulls each field bound here, so
 * the fragment keeps no views after teardown.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;

public class PriceActivity$PriceFragment$$ViewInjector<T extends PriceActivity.PriceFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * The finder hides where views are looked up, and source is the root it searches. Each
   * description string names the field or method to report if a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // This one lookup feeds both the tvOK field and the click listener below, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'okClick'");
    target.tvOK = finder.castView(view, R.id.tvOK, "field 'tvOK'");
    // DebouncingOnClickListener forwards to doClick but drops repeat clicks that arrive in quick
    // succession, so a burst of taps on confirm does not run okClick several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.okClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etGuideMin, "field 'etGuideMin'");
    target.etGuideMin = finder.castView(view, R.id.etGuideMin, "field 'etGuideMin'");
    view = finder.findRequiredView(source, R.id.etGuideMax, "field 'etGuideMax'");
    target.etGuideMax = finder.castView(view, R.id.etGuideMax, "field 'etGuideMax'");
    view = finder.findRequiredView(source, R.id.etLeaderMin, "field 'etLeaderMin'");
    target.etLeaderMin = finder.castView(view, R.id.etLeaderMin, "field 'etLeaderMin'");
    view = finder.findRequiredView(source, R.id.etLeaderMax, "field 'etLeaderMax'");
    target.etLeaderMax = finder.castView(view, R.id.etLeaderMax, "field 'etLeaderMax'");
    view = finder.findRequiredView(source, R.id.llGuide, "field 'llGuide'");
    target.llGuide = finder.castView(view, R.id.llGuide, "field 'llGuide'");
    view = finder.findRequiredView(source, R.id.llLeader, "field 'llLeader'");
    target.llLeader = finder.castView(view, R.id.llLeader, "field 'llLeader'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.etPriceMin, "field 'etPriceMin'");
    target.etPriceMin = finder.castView(view, R.id.etPriceMin, "field 'etPriceMin'");
    view = finder.findRequiredView(source, R.id.etPriceMax, "field 'etPriceMax'");
    target.etPriceMax = finder.castView(view, R.id.etPriceMax, "field 'etPriceMax'");
    // The plain View field needs no cast, so the found view is assigned as is.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void reset(T target) {
    // Base-class fields are released first, in the same order inject binds them.
    super.reset(target);

    target.tvTitle = null;
    target.tvOK = null;
    target.etGuideMin = null;
    target.etGuideMax = null;
    target.etLeaderMin = null;
    target.etLeaderMax = null;
    target.llGuide = null;
    target.llLeader = null;
    target.llPrice = null;
    target.etPriceMin = null;
    target.etPriceMax = null;
    target.view = null;
  }
}
