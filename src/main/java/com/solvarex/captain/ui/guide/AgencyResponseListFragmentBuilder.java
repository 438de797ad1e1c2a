/*
 * Stores the state, leader id and apply type for AgencyResponseListFragment in a Bundle under the
 * same names as the fragment fields, and copies them back into those fields. A fragment from build
 * or newAgencyResponseListFragment carries the arguments, and injectArguments must run on it
 * before the fields are used.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class AgencyResponseListFragmentBuilder {
    private final Bundle mArguments;

    public AgencyResponseListFragmentBuilder(String applyType, String leaderId, String state) {
        this.mArguments = new Bundle();
        this.mArguments.putString("applyType", applyType);
        this.mArguments.putString("leaderId", leaderId);
        this.mArguments.putString("state", state);
    }

    public static AgencyResponseListFragment newAgencyResponseListFragment(String applyType, String leaderId, String state) {
        return new AgencyResponseListFragmentBuilder(applyType, leaderId, state).build();
    }

    public static final void injectArguments(AgencyResponseListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) throw new IllegalStateException("No arguments set");
        // Missing keys throw IllegalStateException naming the argument, checked in the order
        // state, leader id, apply type; a key stored with a null value passes and sets the field
        // to null.
        if (!args.containsKey("state")) throw new IllegalStateException("required argument state is not set");
        fragment.state = args.getString("state");
        if (!args.containsKey("leaderId")) throw new IllegalStateException("required argument leaderId is not set");
        fragment.leaderId = args.getString("leaderId");
        if (!args.containsKey("applyType")) throw new IllegalStateException("required argument applyType is not set");
        fragment.applyType = args.getString("applyType");
    }

    public AgencyResponseListFragment build() {
        AgencyResponseListFragment fragment = new AgencyResponseListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller attach the arguments to an existing instance, such as a subclass, and get it
     * back typed as that subclass.
     */
    public <F extends AgencyResponseListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
