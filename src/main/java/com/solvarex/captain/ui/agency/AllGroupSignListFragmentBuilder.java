/*
 * Builds AllGroupSignListFragment instances with their agencyId, applyType and state strings
 * stored in an arguments Bundle, and reads them back into the fragment. The constructor fills the
 * Bundle, build attaches it to a new or given fragment, and injectArguments copies each value into
 * the fragment field of the same name.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

public final class AllGroupSignListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AllGroupSignListFragmentBuilder(String agencyId, String applyType, String state) {
    mArguments.putString("agencyId", agencyId);
    mArguments.putString("applyType", applyType);
    mArguments.putString("state", state);
  }

  public static AllGroupSignListFragment newAllGroupSignListFragment(String agencyId, String applyType, String state) {
    return new AllGroupSignListFragmentBuilder(agencyId, applyType, state).build();
  }

  public static final void injectArguments(AllGroupSignListFragment fragment) {
    Bundle args = fragment.getArguments();
    // Throws IllegalStateException when the Bundle is absent or any of the three keys is missing.
    // A key present with a null value passes and sets the field to null.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("state")) {
      throw new IllegalStateException("required argument state is not set");
    }
    fragment.state = args.getString("state");
    if (!args.containsKey("applyType")) {
      throw new IllegalStateException("required argument applyType is not set");
    }
    fragment.applyType = args.getString("applyType");
    if (!args.containsKey("agencyId")) {
      throw new IllegalStateException("required argument agencyId is not set");
    }
    fragment.agencyId = args.getString("agencyId");
  }

  public AllGroupSignListFragment build() {
    AllGroupSignListFragment fragment = new AllGroupSignListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends AllGroupSignListFragment> F build(F fragment) {
    // Both build methods attach this builder's single Bundle, so fragments built from one builder
    // share the same instance.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
