/*
 * Packs the required leaderId and type into a Bundle for LeaderCommentListFragment and reads them
 * back into its fields. build and the static factory create a new fragment, and build(F) attaches
 * the same arguments to a given one. injectArguments throws IllegalStateException when the bundle
 * is absent or lacks either key, checking leaderId before type.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

public final class LeaderCommentListFragmentBuilder {
	private final Bundle mArguments = new Bundle();

	public LeaderCommentListFragmentBuilder(String leaderId, String type) {
		mArguments.putString("leaderId", leaderId);
		mArguments.putString("type", type);
	}

	public static LeaderCommentListFragment newLeaderCommentListFragment(String leaderId, String type) {
		return new LeaderCommentListFragmentBuilder(leaderId, type).build();
	}

	public static final void injectArguments(LeaderCommentListFragment fragment) {
		Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set");
		}
		if (!args.containsKey("leaderId")) {
			throw new IllegalStateException("required argument leaderId is not set");
		}
		fragment.leaderId = args.getString("leaderId");
		if (!args.containsKey("type")) {
			throw new IllegalStateException("required argument type is not set");
		}
		fragment.type = args.getString("type");
	}

	public LeaderCommentListFragment build() {
		LeaderCommentListFragment fragment = new LeaderCommentListFragment();
		// The builder's own Bundle is attached, not a copy, so building twice from one builder
		// gives both fragments the same Bundle.
		fragment.setArguments(mArguments);
		return fragment;
	}

	/**
	 * Creates a {@link LeaderCommentListFragment} using the arguments provided
	 * to this builder. This method doesn't create a new instance.
	 * 
	 * @return The fragmentInstance with the arguments set
	 */
	public <F extends LeaderCommentListFragment> F build(F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}
}
