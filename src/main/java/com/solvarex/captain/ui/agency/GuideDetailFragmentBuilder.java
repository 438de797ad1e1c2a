/*
 * Packs the four fragment arguments into a Bundle and reads them back into a GuideDetailFragment's
 * fields. A builder collects the values, and build attaches its Bundle to a new or a given
 * fragment. injectArguments later copies each key into the matching field and fails at once when
 * any key is missing.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.SignedLeader;

public final class GuideDetailFragmentBuilder {

  private final Bundle mArguments = new Bundle();

  public GuideDetailFragmentBuilder(boolean contactGone, SignedLeader leader, String optStatus, String tripId) {
    mArguments.putBoolean("contactGone", contactGone);
    mArguments.putParcelable("leader", leader);
    mArguments.putString("optStatus", optStatus);
    mArguments.putString("tripId", tripId);
  }

  public static GuideDetailFragment newGuideDetailFragment(boolean contactGone, SignedLeader leader, String optStatus, String tripId) {
    return new GuideDetailFragmentBuilder(contactGone, leader, optStatus, tripId).build();
  }

  /**
   * Checks keys in the order optStatus, contactGone, tripId, leader, and throws on the first one
   * absent; a key that is present but holds null still passes.
   */
  public static final void injectArguments(GuideDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new java.lang.IllegalStateException("No arguments set");
    }
    if (!args.containsKey("optStatus")) {
      throw new java.lang.IllegalStateException("required argument optStatus is not set");
    }
    fragment.optStatus = args.getString("optStatus");
    if (!args.containsKey("contactGone")) {
      throw new java.lang.IllegalStateException("required argument contactGone is not set");
    }
    fragment.contactGone = args.getBoolean("contactGone");
    if (!args.containsKey("tripId")) {
      throw new java.lang.IllegalStateException("required argument tripId is not set");
    }
    fragment.tripId = args.getString("tripId");
    if (!args.containsKey("leader")) {
      throw new java.lang.IllegalStateException("required argument leader is not set");
    }
    fragment.leader = args.getParcelable("leader");
  }

  public GuideDetailFragment build() {
    GuideDetailFragment fragment = new GuideDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle instance, so two fragments built from one builder share their
   * arguments.
   */
  public <F extends GuideDetailFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
