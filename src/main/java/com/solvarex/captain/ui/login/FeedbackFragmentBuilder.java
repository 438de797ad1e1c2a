/*
 * Builds FeedbackFragment instances with a required "role" argument and copies that argument back
 * into the fragment field. Arguments accumulate in one Bundle per builder, and build hands that
 * same Bundle to the fragment. injectArguments is the reading side that populates
 * FeedbackFragment.role.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class FeedbackFragmentBuilder {
	private final Bundle mArguments = new Bundle();

	public FeedbackFragmentBuilder(String role) {
		this.mArguments.putString("role", role);
	}

	public static FeedbackFragment newFeedbackFragment(String role) {
		return new FeedbackFragmentBuilder(role).build();
	}

	/**
	 * Throws IllegalStateException when the fragment has no arguments or lacks the "role" key. A
	 * key present with a null value passes and sets role to null.
	 */
	public static final void injectArguments(FeedbackFragment fragment) {
		Bundle args = fragment.getArguments();
		if(args == null) {
			throw new IllegalStateException("No arguments set");
		}
		if(!args.containsKey("role")) {
			throw new IllegalStateException("required argument role is not set");
		} else {
			fragment.role = args.getString("role");
		}
	}

	public FeedbackFragment build() {
		FeedbackFragment fragment = new FeedbackFragment();
		fragment.setArguments(this.mArguments);
		return fragment;
	}

	/**
	 * Sets the arguments on a caller-created instance, such as a subclass. Each call reuses this
	 * builder's Bundle.
	 */
	public <F extends FeedbackFragment> F build(F fragment) {
		fragment.setArguments(this.mArguments);
		return fragment;
	}
}
