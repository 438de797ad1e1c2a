/*
 * Stores the Leader in an arguments bundle under "leader" for GuideDetailFragment. injectArguments
 * copies it back into the fragment's field, throwing IllegalStateException if the bundle or the
 * key is missing.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.model.entity.Leader;

public final class GuideDetailFragmentBuilder {

  private final Bundle mArguments;

  public GuideDetailFragmentBuilder(Leader leader) {
      mArguments = new Bundle();

      // putParcelable records the key even for a null leader, so a null value passes the
      // containsKey check in injectArguments.
      mArguments.putParcelable("leader", leader);
    }

  public static GuideDetailFragment newGuideDetailFragment(Leader leader) {
    return new GuideDetailFragmentBuilder(leader).build();
  }

  public static final void injectArguments(GuideDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    if (!args.containsKey("leader")) {
      throw new IllegalStateException("required argument leader is not set");
    }
    fragment.leader = args.getParcelable("leader");
  }

  public GuideDetailFragment build() {
    GuideDetailFragment fragment = new GuideDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets this builder's single bundle on a caller-supplied fragment. Every fragment built by the
   * same builder shares that bundle object.
   */
  public <F extends GuideDetailFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
