package com.solvarex.captain.ui.guide;

import android.os.Bundle;

/**
 * class for building instances of {@link com.solvarex.captain.ui.guide.ReleaseScheduleFragment}
 */
public final class ReleaseScheduleFragmentBuilder {

    /**
     * Every build call hands this same Bundle to the new fragment.
     */
    private final Bundle mArguments;

    /**
     * Builder for {@link com.solvarex.captain.ui.guide.ReleaseScheduleFragment}
     */
    public ReleaseScheduleFragmentBuilder(
            String endDate,
            String startDate,
            String status

    ) {
        // The parameter order is endDate, startDate, status. All three are Strings, so swapping
        // start and end still compiles.
        mArguments = new Bundle();
        mArguments.putString("endDate", endDate);
        mArguments.putString("startDate", startDate);
        mArguments.putString("status", status);

    }

    /**
     * Creates a new instance of the corresponding Fragment
     */
    public static com.solvarex.captain.ui.guide.ReleaseScheduleFragment newReleaseScheduleFragment(
            String endDate,
            String startDate,
            String status
    ) {
        return new ReleaseScheduleFragmentBuilder(endDate,startDate,status).build();
    }

    /**
     * Injects the arguments, that have been set when building the fragment, in the fragment
     */
    public static final void injectArguments(com.solvarex.captain.ui.guide.ReleaseScheduleFragment fragment) {
        // Each key must be present or this throws IllegalStateException. A key stored with a null
        // value passes the check and yields null.
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }

        if (!args.containsKey("startDate"))
            throw new IllegalStateException("required argument startDate is not set");
        fragment.startDate = args.getString("startDate");
        if (!args.containsKey("status"))
            throw new IllegalStateException("required argument status is not set");
        fragment.status = args.getString("status");
        if (!args.containsKey("endDate"))
            throw new IllegalStateException("required argument endDate is not set");
        fragment.endDate = args.getString("endDate");

    }

    /**
     * Creates a new instance of the corresponding Fragment
     */
    public com.solvarex.captain.ui.guide.ReleaseScheduleFragment build() {
        com.solvarex.captain.ui.guide.ReleaseScheduleFragment mFragment = new com.solvarex.captain.ui.guide.ReleaseScheduleFragment();
        mFragment.setArguments(mArguments);
        return mFragment;
    }

    /**
     * Creates a new instance of the corresponding Fragment
     */
    public <F extends com.solvarex.captain.ui.guide.ReleaseScheduleFragment> F build(F mFragment) {
        // Lets the caller supply the instance, e.g. a subclass, and gives it the same arguments.
        mFragment.setArguments(mArguments);
        return mFragment;
    }
}
