/*
 * Stores applyType, group and state in an arguments Bundle for GroupSignListFragment, and later
 * copies them back into the fragment's @Arg fields. Both build methods set this builder's bundle
 * on a fragment. injectArguments requires all three keys. It checks them in the order state,
 * applyType, group, and throws IllegalStateException naming the first one missing.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.Group;

public final class GroupSignListFragmentBuilder {
  /**
   * The same Bundle instance is passed to every build call on this builder.
   */
  private final Bundle mArguments = new Bundle();

  public GroupSignListFragmentBuilder(String applyType, Group group, String state) {
    mArguments.putString("applyType", applyType);
    mArguments.putParcelable("group", group);
    mArguments.putString("state", state);
  }

  public static GroupSignListFragment newGroupSignListFragment(String applyType, Group group, String state) {
    return new GroupSignListFragmentBuilder(applyType, group, state).build();
  }

  public static final void injectArguments(GroupSignListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // containsKey only checks presence, so a key stored with a null value passes and leaves the
    // field null.
    if (!args.containsKey("state")) {
      throw new IllegalStateException("required argument state is not set");
    }
    fragment.state = (String) args.getString("state");
    if (!args.containsKey("applyType")) {
      throw new IllegalStateException("required argument applyType is not set");
    }
    fragment.applyType = (String) args.getString("applyType");
    if (!args.containsKey("group")) {
      throw new IllegalStateException("required argument group is not set");
    }
    fragment.group = (Group) args.getParcelable("group");
  }

  public GroupSignListFragment build() {
    GroupSignListFragment fragment = new GroupSignListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends GroupSignListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
