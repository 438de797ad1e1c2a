/*
 * Carries the isAgencyUser flag into an AgencyInfoFragment through its arguments Bundle. The
 * constructor stores the flag under "isAgencyUser", and build attaches the Bundle to a new or
 * caller-made fragment. injectArguments reads the flag back into the public field.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class AgencyInfoFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AgencyInfoFragmentBuilder(boolean isAgencyUser) {
    mArguments.putBoolean("isAgencyUser", isAgencyUser);
  }

  public static AgencyInfoFragment newAgencyInfoFragment(boolean isAgencyUser) {
    return new AgencyInfoFragmentBuilder(isAgencyUser).build();
  }

  /**
   * Missing arguments or a missing key throw IllegalStateException rather than leaving the field
   * at its false default.
   */
  public static final void injectArguments(AgencyInfoFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!bundle.containsKey("isAgencyUser")) {
      throw new IllegalStateException("required argument isAgencyUser is not set");
    }
    target.isAgencyUser = bundle.getBoolean("isAgencyUser");
  }

  public AgencyInfoFragment build() {
    AgencyInfoFragment fragment = new AgencyInfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends AgencyInfoFragment> F build(F target) {
    target.setArguments(mArguments);
    return target;
  }
}
