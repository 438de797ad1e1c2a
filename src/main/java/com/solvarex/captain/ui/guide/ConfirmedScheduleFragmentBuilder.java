/*
 * Creates ConfirmedScheduleFragment instances with tripId stored in their argument Bundle, and
 * reads it back into the fragment's field. The constructor fills the Bundle once, and both build
 * methods attach that same Bundle to a fragment.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class ConfirmedScheduleFragmentBuilder {

	private final Bundle mArguments;

    public ConfirmedScheduleFragmentBuilder(String tripId) {

        mArguments = new Bundle();
        mArguments.putString("tripId", tripId);

    }
    
    public static ConfirmedScheduleFragment newConfirmedScheduleFragment(String tripId) {
        return new ConfirmedScheduleFragmentBuilder(tripId).build();
    }

	/**
	 * Throws IllegalStateException when the fragment has no arguments or lacks the "tripId" key. A
	 * key stored with a null value still passes and sets tripId to null.
	 */
	public static final void injectArguments(ConfirmedScheduleFragment fragment) {
		Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set");
		}

		if (!args.containsKey("tripId")) {
			throw new IllegalStateException("required argument tripId is not set");
		}

        fragment.tripId = args.getString("tripId");

	}
	
	
	/**
	 * Every fragment built from one builder shares the same Bundle instance.
	 */
	public ConfirmedScheduleFragment build() {
		ConfirmedScheduleFragment fragment = new ConfirmedScheduleFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}
	
	/**
	 * Attaches the arguments to a caller-supplied instance, which may be a subclass, and returns
	 * it with its own type.
	 */
	public <F extends ConfirmedScheduleFragment> F build(F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}
	
	
	
}
