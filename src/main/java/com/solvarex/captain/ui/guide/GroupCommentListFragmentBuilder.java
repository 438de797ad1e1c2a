/*
 * Builds GroupCommentListFragment instances with the trip id stored in an arguments bundle under
 * "tripId". injectArguments copies the id back into the fragment's field, and throws
 * IllegalStateException if the bundle or the key is missing.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class GroupCommentListFragmentBuilder {

  private final Bundle mArguments;

  public GroupCommentListFragmentBuilder(String tripId) {
      mArguments = new Bundle();

      // putString records the key even for a null id, so a null id passes the check in
      // injectArguments and arrives as null.
      mArguments.putString("tripId", tripId);
    }

  public static GroupCommentListFragment newGroupCommentListFragment(String tripId) {
    return new GroupCommentListFragmentBuilder(tripId).build();
  }

  public static final void injectArguments(GroupCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    if (!args.containsKey("tripId")) {
      throw new IllegalStateException("required argument tripId is not set");
    }
    fragment.tripId = args.getString("tripId");
  }

  public GroupCommentListFragment build() {
    GroupCommentListFragment fragment = new GroupCommentListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the same bundle on a caller-supplied fragment, such as a subclass. Every fragment built
   * by one builder shares that single bundle object.
   */
  public <F extends GroupCommentListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
