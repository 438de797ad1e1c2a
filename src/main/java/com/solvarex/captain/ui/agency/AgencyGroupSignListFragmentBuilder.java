/*
 * Creates AgencyGroupSignListFragment instances with the group stored under the key "group" in an
 * arguments Bundle, and reads it back into the fragment's field. Callers either use the static
 * factory or construct a builder and call one of the build methods.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.Group;

public final class AgencyGroupSignListFragmentBuilder {

  private final Bundle mArguments = new Bundle();

  public AgencyGroupSignListFragmentBuilder(Group group) {

    mArguments.putParcelable("group", group);
  }

  public static com.solvarex.captain.ui.agency.AgencyGroupSignListFragment newAgencyGroupSignListFragment(Group group) {
    return new com.solvarex.captain.ui.agency.AgencyGroupSignListFragmentBuilder(group)

        .build();
  }

  /**
   * Throws IllegalStateException when the arguments are missing or lack the "group" key. A key
   * that is present but holds null leaves the field null.
   */
  public static final void injectArguments(com.solvarex.captain.ui.agency.AgencyGroupSignListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("group")) {
      throw new IllegalStateException("required argument group is not set");
    }
     fragment.group = (Group) args.getParcelable("group");
  }

  public com.solvarex.captain.ui.agency.AgencyGroupSignListFragment build() {
    com.solvarex.captain.ui.agency.AgencyGroupSignListFragment fragment = new com.solvarex.captain.ui.agency.AgencyGroupSignListFragment();

    fragment.setArguments(mArguments);

    return fragment;
  }

  /**
   * Both build methods hand over this builder's single Bundle instance, so fragments built from
   * one builder share the same arguments object.
   */
  public <F extends com.solvarex.captain.ui.agency.AgencyGroupSignListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
