/*
 * Builds a message list fragment whose argument bundle carries the role under key "role", and
 * copies that value back into the fragment's role field. injectArguments throws
 * IllegalStateException when the fragment has no arguments or when the key is absent. A key that
 * is present with a null value is accepted and gives a null role.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class MsgListFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public MsgListFragmentBuilder(String role) {

        mArguments.putString("role", role);
    }

    public static MsgListFragment newMsgListFragment(String role) {
        return new MsgListFragmentBuilder(role)
                .build();
    }

    /**
     * Must run after arguments are set, as build does, or it throws.
     */
    public static final void injectArguments(MsgListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }

        if (!args.containsKey("role")) {
            throw new IllegalStateException("required argument role is not set");
        } else {
          fragment.role=args.getString("role");
        }

    }

    public MsgListFragment build() {
        MsgListFragment fragment = new MsgListFragment();
        fragment.setArguments(mArguments);
        return fragment;

    }

    /**
     * For a fragment instance the caller has already created, possibly a subclass. The same
     * instance is returned, typed as F.
     */
    public <F extends MsgListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;

    }

}
