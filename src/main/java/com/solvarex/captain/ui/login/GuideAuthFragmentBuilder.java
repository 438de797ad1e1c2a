/*
 * Carries GuideAuthFragment's single required boolean, isFillData, through the fragment's argument
 * Bundle. The builder or newGuideAuthFragment stores it there, and injectArguments reads it back
 * into the fragment's field.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class GuideAuthFragmentBuilder {
  private final Bundle mArguments;

  public GuideAuthFragmentBuilder(boolean isFillData) {
    mArguments = new Bundle();
    mArguments.putBoolean("isFillData", isFillData);
  }

  public static GuideAuthFragment newGuideAuthFragment(boolean isFillData) {
    return new GuideAuthFragmentBuilder(isFillData).build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or lacks the key, so a
   * fragment created without this builder fails at once.
   */
  public static final void injectArguments(GuideAuthFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("isFillData")) {
      throw new IllegalStateException("required argument isFillData is not set");
    }
    fragment.isFillData = args.getBoolean("isFillData");
  }

  public GuideAuthFragment build() {
    GuideAuthFragment fragment = new GuideAuthFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply its own GuideAuthFragment subclass instance; every build call on one
   * builder hands over the same Bundle object.
   */
  public <F extends GuideAuthFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
