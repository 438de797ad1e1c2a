/*
 * Builds RegisterFragment instances that carry the required isWelcomeRegister flag in their
 * argument Bundle, and reads the flag back with injectArguments. injectArguments throws
 * IllegalStateException when either the Bundle or the key is missing. Each build call hands the
 * same Bundle instance to its fragment, so fragments made by one builder share it.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class RegisterFragmentBuilder {
  private final Bundle mArguments;

  public RegisterFragmentBuilder(boolean isWelcomeRegister) {
    mArguments = new Bundle();
    mArguments.putBoolean("isWelcomeRegister", isWelcomeRegister);
  }

  public static RegisterFragment newRegisterFragment(boolean isWelcomeRegister) {
    return new RegisterFragmentBuilder(isWelcomeRegister)
      .build();
  }

  public static final void injectArguments(RegisterFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    if (!args.containsKey("isWelcomeRegister")) {
      throw new IllegalStateException("required argument isWelcomeRegister is not set");
    }
    fragment.isWelcomeRegister = (boolean) args.getBoolean("isWelcomeRegister");
  }

  public RegisterFragment build() {
    RegisterFragment fragment = new RegisterFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends RegisterFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
