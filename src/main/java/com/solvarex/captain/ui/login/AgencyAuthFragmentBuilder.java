/*
 * Carries the isFillData flag into an AgencyAuthFragment through its arguments Bundle. The
 * constructor stores the flag, build attaches the Bundle to a new or given fragment, and
 * injectArguments reads the flag back into the fragment's field.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class AgencyAuthFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AgencyAuthFragmentBuilder(boolean isFillData) {
    mArguments.putBoolean("isFillData", isFillData);
  }

  public static AgencyAuthFragment newAgencyAuthFragment(boolean isFillData) {
    return new AgencyAuthFragmentBuilder(isFillData).build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or lacks the key, so a
   * fragment created without the builder fails here instead of keeping a default.
   */
  public static final void injectArguments(AgencyAuthFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!bundle.containsKey("isFillData")) {
      throw new IllegalStateException("required argument isFillData is not set");
    }
    target.isFillData = bundle.getBoolean("isFillData");
  }

  public AgencyAuthFragment build() {
    AgencyAuthFragment fragment = new AgencyAuthFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends AgencyAuthFragment> F build(F target) {
    target.setArguments(mArguments);
    return target;
  }
}
