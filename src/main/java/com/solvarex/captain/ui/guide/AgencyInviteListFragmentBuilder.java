/*
 * Packs the three string arguments of AgencyInviteListFragment into a Bundle and later copies them
 * back into the fragment's fields. build and the static factory attach the Bundle to a new
 * fragment. injectArguments must then run on that fragment before its fields are read, and it
 * fails fast if no arguments were set.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class AgencyInviteListFragmentBuilder {
    private final Bundle mArguments;

    public AgencyInviteListFragmentBuilder(String applyType, String leaderId, String state) {
        this.mArguments = new Bundle();
        this.mArguments.putString("applyType", applyType);
        this.mArguments.putString("leaderId", leaderId);
        this.mArguments.putString("state", state);
    }

    public static AgencyInviteListFragment newAgencyInviteListFragment(String applyType, String leaderId, String state) {
        return new AgencyInviteListFragmentBuilder(applyType, leaderId, state).build();
    }

    public static final void injectArguments(AgencyInviteListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) throw new IllegalStateException("No arguments set");
        // Each key is checked before its field is assigned; a missing key throws
        // IllegalStateException, while a key stored with a null value still passes and leaves the
        // field null.
        if (!args.containsKey("state")) throw new IllegalStateException("required argument state is not set");
        fragment.state = args.getString("state");
        if (!args.containsKey("leaderId")) throw new IllegalStateException("required argument leaderId is not set");
        fragment.leaderId = args.getString("leaderId");
        if (!args.containsKey("applyType")) throw new IllegalStateException("required argument applyType is not set");
        fragment.applyType = args.getString("applyType");
    }

    public AgencyInviteListFragment build() {
        AgencyInviteListFragment fragment = new AgencyInviteListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Attaches the same arguments to a fragment the caller supplies, such as a subclass, and
     * returns it typed as that subclass.
     */
    public <F extends AgencyInviteListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
