/*
 * Binds the comment fragment's views on top of the parent injector: the required title TextView is
 * assigned to the fragment, and the required back image gets a debouncing click listener that
 * calls backClick. reset clears only the title field; the click listener stays on the view.
 */
package com.solvarex.captain.ui.agency;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class LeaderCommentListFragment$$ViewInjector<T extends com.solvarex.captain.ui.agency.LeaderCommentListFragment>
		extends com.solvarex.captain.ui.common.MvpLceLoadMoreFragment$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.imgBack, "method 'backClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0) {
				target.backClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.tvTitle = null;
	}
}
