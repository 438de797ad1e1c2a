/*
 * Builds FindGroupFragment with its required "from" argument in a Bundle, and copies that argument
 * back into the fragment's field. injectArguments throws IllegalStateException when the arguments
 * or the key are absent.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class FindGroupFragmentBuilder {
  private final Bundle mArguments;

  public FindGroupFragmentBuilder(String from) {
    mArguments = new Bundle();
    mArguments.putString("from", from);
  }

  public static com.solvarex.captain.ui.guide.FindGroupFragment newFindGroupFragment(
      String from) {
    return new FindGroupFragmentBuilder(from).build();
  }

  public static final void injectArguments(com.solvarex.captain.ui.guide.FindGroupFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set");
    // Only the key's presence is tested, so a null "from" value passes this check.
    if (!args.containsKey("from")) throw new IllegalStateException("required argument from is not set");
    fragment.from = args.getString("from");
  }

  public com.solvarex.captain.ui.guide.FindGroupFragment build() {
    com.solvarex.captain.ui.guide.FindGroupFragment fragment = new com.solvarex.captain.ui.guide.FindGroupFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply an existing fragment instance; the builder's one Bundle is set on every
   * fragment it builds.
   */
  public <F extends com.solvarex.captain.ui.guide.FindGroupFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
