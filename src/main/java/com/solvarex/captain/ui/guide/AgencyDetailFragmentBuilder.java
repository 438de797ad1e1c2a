/*
 * Carries AgencyDetailFragment's four string arguments in a Bundle. The constructor fills the
 * bundle, and either build hands that same Bundle to a fragment. injectArguments copies the values
 * back into the fragment's fields and throws IllegalStateException when the bundle or any key is
 * absent.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class AgencyDetailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Every key is always put, even with a null value, so injectArguments' key checks pass for any
   * fragment built here.
   */
  public AgencyDetailFragmentBuilder(String agencyDescription, String agencyId, String fullName, String shortName) {
    mArguments.putString("agencyDescription", agencyDescription);
    mArguments.putString("agencyId", agencyId);
    mArguments.putString("fullName", fullName);
    mArguments.putString("shortName", shortName);
  }

  public static AgencyDetailFragment newAgencyDetailFragment(String agencyDescription, String agencyId, String fullName, String shortName) {
    return new AgencyDetailFragmentBuilder(agencyDescription, agencyId, fullName, shortName).build();
  }

  /**
   * Checks presence only: a key stored with a null value passes and yields a null field. The keys
   * are checked in the order description, fullName, shortName, agencyId, and the first missing one
   * is named in the exception.
   */
  public static final void injectArguments(AgencyDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args==null) throw new IllegalStateException("No arguments set");
    if (!args.containsKey("agencyDescription")) throw new IllegalStateException("required argument agencyDescription is not set");
    fragment.agencyDescription = args.getString("agencyDescription");
    if (!args.containsKey("fullName")) throw new IllegalStateException("required argument fullName is not set");
    fragment.fullName = args.getString("fullName");
    if (!args.containsKey("shortName")) throw new IllegalStateException("required argument shortName is not set");
    fragment.shortName = args.getString("shortName");
    if (!args.containsKey("agencyId")) throw new IllegalStateException("required argument agencyId is not set");
    fragment.agencyId = args.getString("agencyId");
  }

  public AgencyDetailFragment build() {
    AgencyDetailFragment fragment = new AgencyDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments; the bundle is passed as is, so a builder
   * reused for several fragments shares one Bundle among them.
   */
  public <F extends AgencyDetailFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
