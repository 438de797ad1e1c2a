package com.solvarex.captain.ui.guide;

import android.os.Bundle;

/**
 * Stores "from" in the fragment's argument Bundle under the same key that injectArguments reads.
 */
public final class FindGroupGuestFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Creates builder for creating {@link com.solvarex.captain.ui.guide.FindGroupGuestFragment} instances.
   *
   */
  public FindGroupGuestFragmentBuilder(String from) {
    mArguments = new Bundle();
    mArguments.putString("from", from);
  }

  /**
   * Creates new instance of {@link com.solvarex.captain.ui.guide.FindGroupGuestFragment} with all the arguments and required
   * arguments put into fragment arguments.
   *
   * @return new instance of  {@link com.solvarex.captain.ui.guide.FindGroupGuestFragment}
   */
  public static FindGroupGuestFragment newFindGroupGuestFragment(String from) {
    return new FindGroupGuestFragmentBuilder(from).build();
  }

  /**
   * Injects arguments.
   * All the arguments which are marked as required and all the arguments which have default value
   * are injected.
   */
  public static final void injectArguments(FindGroupGuestFragment target) {
    Bundle args = target.getArguments();
    // A fragment created with its plain constructor has no arguments and is rejected here.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // Only the key's presence is checked, so a null value for "from" passes.
    if (!args.containsKey("from")) {
      throw new IllegalStateException("required argument from is not set");
    }
    target.from = args.getString("from");
  }

  public FindGroupGuestFragment build() {
    FindGroupGuestFragment frag = new FindGroupGuestFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  /**
   * Every fragment built by one builder gets the same Bundle instance.
   */
  public <F extends FindGroupGuestFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }
}
