/*
 * Packs the contact flag, the group and the operation status into an arguments bundle for
 * GroupDetailFragment, and later copies them back into the fragment's fields. injectArguments
 * throws IllegalStateException if the bundle is missing or if any of the three keys is absent. It
 * checks optStatus first, then contactGone, then group.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.model.entity.ResponseGroup;

public final class GroupDetailFragmentBuilder {

  private final Bundle mArguments;

  public GroupDetailFragmentBuilder(boolean contactGone, ResponseGroup group, String optStatus) {
      mArguments = new Bundle();

      mArguments.putBoolean("contactGone", contactGone);

      // putParcelable records the key even when the group is null, so a null group passes the
      // containsKey check and reaches the fragment as null.
      mArguments.putParcelable("group", group);

      mArguments.putString("optStatus", optStatus);
    }

  public static GroupDetailFragment newGroupDetailFragment(boolean contactGone, ResponseGroup group, String optStatus) {
    return new GroupDetailFragmentBuilder(contactGone, group, optStatus).build();
  }

  public static final void injectArguments(GroupDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    if (!args.containsKey("optStatus")) {
      throw new IllegalStateException("required argument optStatus is not set");
    }
    fragment.optStatus = args.getString("optStatus");
    if (!args.containsKey("contactGone")) {
      throw new IllegalStateException("required argument contactGone is not set");
    }
    fragment.contactGone = args.getBoolean("contactGone");
    if (!args.containsKey("group")) {
      throw new IllegalStateException("required argument group is not set");
    }
    fragment.group = args.getParcelable("group");
  }

  public GroupDetailFragment build() {
    GroupDetailFragment fragment = new GroupDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Puts the same bundle on a caller-supplied fragment. Each fragment built by one builder
   * instance shares that bundle object.
   */
  public <F extends GroupDetailFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
