/*
 * Binds the collected-leader fragment's views on top of the parent injector: it finds the required
 * title TextView and assigns it to the fragment, and reset clears that field again after the
 * parent's reset.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;

public class LeaderCollectedListFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.LeaderCollectedListFragment>
		extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.tvTitle = null;
	}
}
