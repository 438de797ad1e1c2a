/*
 * Creates GroupDateSelectFragment with its groupStage stored in an argument Bundle, and
 * injectArguments copies that argument back into the fragment's field.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.GroupStage;

public final class GroupDateSelectFragmentBuilder {
  /**
   * Every fragment built from one builder is given this same Bundle instance.
   */
  private final Bundle mArguments;

  public GroupDateSelectFragmentBuilder(GroupStage groupStage) {
    mArguments = new Bundle();

    // The key is written even for a null stage, so the containsKey check passes and the field
    // becomes null.
    mArguments.putParcelable("groupStage", groupStage);
  }

  public static GroupDateSelectFragment newGroupDateSelectFragment(GroupStage groupStage) {
    return new GroupDateSelectFragmentBuilder(groupStage).build();
  }

  public static final void injectArguments(GroupDateSelectFragment fragment) {
    Bundle args = fragment.getArguments();
    // Throws IllegalStateException when the arguments are missing or lack the groupStage key.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("groupStage")) {
      throw new IllegalStateException("required argument groupStage is not set");
    }
    fragment.groupStage = (com.solvarex.captain.model.entity.GroupStage) args.getParcelable("groupStage");
  }

  public GroupDateSelectFragment build() {
    GroupDateSelectFragment fragment = new GroupDateSelectFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends GroupDateSelectFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
