/*
 * Carries the required Leader argument for InviteGuideFragment. The constructor parcels it into a
 * Bundle under "leader", build attaches that Bundle to a new or a given fragment, and
 * injectArguments reads it back into fragment.leader.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.Leader;

public final class InviteGuideFragmentBuilder {
  private final Bundle mArguments;

  public InviteGuideFragmentBuilder(Leader leader) {
    mArguments = new Bundle();
    mArguments.putParcelable("leader", leader);
  }

  public static InviteGuideFragment newInviteGuideFragment(Leader leader) {
    return new InviteGuideFragmentBuilder(leader)
  .build();
  }

  public static final void injectArguments(InviteGuideFragment fragment) {
    Bundle args = fragment.getArguments();
    // Both checks throw IllegalStateException, so a fragment created without the builder fails
    // here; a null Leader stored under the key still passes them.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("leader")) {
      throw new IllegalStateException("required argument leader is not set");
    }
    fragment.leader = (Leader)args.getParcelable("leader");
  }

  public InviteGuideFragment build() {
    InviteGuideFragment fragment = new InviteGuideFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends InviteGuideFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
