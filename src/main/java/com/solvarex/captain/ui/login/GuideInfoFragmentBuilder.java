/*
 * Creates GuideInfoFragment instances with a required isGuideUser boolean stored in their
 * arguments Bundle. injectArguments copies that value back into the fragment's field and throws
 * IllegalStateException if the arguments or the key are missing.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

public final class GuideInfoFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GuideInfoFragmentBuilder(boolean isGuideUser) {
		mArguments.putBoolean("isGuideUser", isGuideUser);
  }

  public static GuideInfoFragment newGuideInfoFragment(boolean isGuideUser) {
    return new GuideInfoFragmentBuilder(isGuideUser).build();
  }

  public static final void injectArguments(GuideInfoFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set");
    if (!args.containsKey("isGuideUser")) {
      throw new IllegalStateException("required argument isGuideUser is not set");
    }
    fragment.isGuideUser = args.getBoolean("isGuideUser");
  }

  public GuideInfoFragment build() {
    GuideInfoFragment fragment = new GuideInfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods hand this builder's one Bundle instance to the fragment, so every fragment
   * built from the same builder shares it.
   */
  public <F extends GuideInfoFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
