package com.solvarex.captain.ui.agency;

import android.os.Bundle;

public final class AgencyCommentListFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Constructs a new builder
   */
  public AgencyCommentListFragmentBuilder(String agencyId) {
    mArguments = new Bundle();
    // The key must match the one injectArguments checks. A null agencyId is still stored, so
    // containsKey passes and the field becomes null.
    mArguments.putString("agencyId", agencyId);
  }

  /**
   * Creates a new insatnce of {@link com.solvarex.captain.ui.agency.AgencyCommentListFragment}
   */
  public static AgencyCommentListFragment newAgencyCommentListFragment(String agencyId) {
    return new AgencyCommentListFragmentBuilder(agencyId).build();
  }

  /**
   * Inject the arguments.
   * @param fragment The fragment to inject the argument into
   */
  public static final void injectArguments(AgencyCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment created without this builder has no arguments and fails here.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("agencyId")) {
      throw new IllegalStateException("required argument agencyId is not set");
    }
    fragment.agencyId = args.getString("agencyId");
  }

  /**
   * Build a new instance of {@link com.solvarex.captain.ui.agency.AgencyCommentListFragment}
   * using the previously set values
   */
  public AgencyCommentListFragment build() {
    AgencyCommentListFragment fragment = new AgencyCommentListFragment();
    // Every fragment built by this builder shares the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Injects the arguments into the passed fragment
   */
  public <F extends AgencyCommentListFragment> F build(F fragment) {
    // Lets an already created instance, such as a subclass, receive the same arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
