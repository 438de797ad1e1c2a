/*
 * Packs the agency id, apply type and state into an arguments bundle for a new
 * LeaderResponseListFragment. injectArguments reads them back into the fragment's fields.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

public final class LeaderResponseListFragmentBuilder {

  private final android.os.Bundle mArguments;

  /**
   * Parameter order is agencyId, applyType, state. Callers passing bare string literals must keep
   * that order.
   */
  public LeaderResponseListFragmentBuilder(String agencyId, String applyType, String state) {
    mArguments = new android.os.Bundle();
    mArguments.putString("agencyId", agencyId);
    mArguments.putString("applyType", applyType);
    mArguments.putString("state", state);
  }

  public static com.solvarex.captain.ui.agency.LeaderResponseListFragment newLeaderResponseListFragment(String agencyId, String applyType, String state) {
    return new LeaderResponseListFragmentBuilder(agencyId, applyType, state).build();
  }

  /**
   * Throws IllegalStateException when the bundle is absent or any key is missing, checking state,
   * applyType and agencyId in that order. A key that is present with a null value passes the check
   * and yields a null field.
   */
  public static final void injectArguments(com.solvarex.captain.ui.agency.LeaderResponseListFragment fragment) {
    android.os.Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("state")) {
      throw new IllegalStateException("required argument state is not set");
    }
    fragment.state = (String)args.getString("state");
    if (!args.containsKey("applyType")) {
      throw new IllegalStateException("required argument applyType is not set");
    }
    fragment.applyType = (String)args.getString("applyType");
    if (!args.containsKey("agencyId")) {
      throw new IllegalStateException("required argument agencyId is not set");
    }
    fragment.agencyId = (String)args.getString("agencyId");
  }

  public LeaderResponseListFragment build() {
    LeaderResponseListFragment fragment = new LeaderResponseListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply its own instance, such as a subclass, and attach the same bundle to it.
   */
  public <F extends LeaderResponseListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
