package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.model.entity.Group;

/**
 * Builder for creating {@link com.solvarex.captain.ui.agency.GroupDetailFragment} instances with their arguments set.
 */
public final class GroupDetailFragmentBuilder {

  /**
   * One Bundle per builder. Calling build() twice gives both fragments this same Bundle instance.
   */
  private final Bundle mArguments;

  /**
  * Creates the builder with the required arguments.
  * @param group the group to show
  */
    public GroupDetailFragmentBuilder(com.solvarex.captain.model.entity.Group group) {
    mArguments = new Bundle();
        // A null group is still stored under the key, so injectArguments later passes its
        // containsKey check and assigns null.
        mArguments.putParcelable("group", group);
  }


  /**
  * Creates a new Fragment instance and sets the arguments.
  * @return new com.solvarex.captain.ui.agency.GroupDetailFragment instance with set arguments
  */
  public static GroupDetailFragment newGroupDetailFragment(com.solvarex.captain.model.entity.Group group) {
    return new GroupDetailFragmentBuilder(group).build();
  }


  /**
  * Injects the arguments of the given Fragment into its fields.
  *
  * @param fragment The Fragment to inject the arguments into. Must not be {@code null}
  * @throws java.lang.IllegalStateException if no arguments are set or if a required argument is missing
  * @see #newGroupDetailFragment(com.solvarex.captain.model.entity.Group)
  */
  public static final void injectArguments(GroupDetailFragment fragment) {
     // Arguments are required. A fragment made with the no-argument constructor and no builder
     // fails here.
     Bundle args = fragment.getArguments();
     if (args == null) {
       throw new IllegalStateException("No arguments set");
     }
     if (!args.containsKey("group")) {
       throw new IllegalStateException("required argument group is not set");
     }
     fragment.group = args.getParcelable("group");
  }


  /**
  * Builds a new {@link com.solvarex.captain.ui.agency.GroupDetailFragment} instance with the arguments of this builder
  * @return new {@link com.solvarex.captain.ui.agency.GroupDetailFragment} instance with arguments being set
  * @see #newGroupDetailFragment(com.solvarex.captain.model.entity.Group)
  */
  public GroupDetailFragment build() {
     GroupDetailFragment fragment = new GroupDetailFragment();
     // setArguments must run before the fragment is attached; Android rejects it once the fragment
     // is active.
     fragment.setArguments(mArguments);
     return fragment;
  }


  /**
  * Sets the arguments of this {@link GroupDetailFragmentBuilder} on the supplied {@link com.solvarex.captain.ui.agency.GroupDetailFragment} instance
  * @param fragment The Fragment instance to set the arguments on
  * @return The Fragment instance with the arguments of this {@link GroupDetailFragmentBuilder}
  * @see #newGroupDetailFragment(com.solvarex.captain.model.entity.Group)
  */
  public <F extends GroupDetailFragment> F build(F fragment) {
     // Replaces any arguments already set on the supplied fragment.
     fragment.setArguments(mArguments);
    return fragment;
  }
}
