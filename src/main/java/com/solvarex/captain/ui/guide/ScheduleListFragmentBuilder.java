/*
 * Packs leaderId into an arguments Bundle for ScheduleListFragment and reads it back out. build
 * attaches the Bundle to a new fragment, build(F) attaches it to a given one, and injectArguments
 * copies the value into the leaderId field.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

public final class ScheduleListFragmentBuilder {

  private final Bundle mArguments;

  public ScheduleListFragmentBuilder(String leaderId) {
    mArguments = new Bundle();
    mArguments.putString("leaderId", leaderId);
  }

  public static ScheduleListFragment newScheduleListFragment(String leaderId){
    return new ScheduleListFragmentBuilder(leaderId).build();
  }

  public static final void injectArguments(ScheduleListFragment fragment) {
    Bundle args = fragment.getArguments();
    // Both checks test only presence, so a key stored with a null value passes and leaves leaderId
    // null.
    if(args == null) throw new IllegalStateException("No arguments set");
    if (!args.containsKey("leaderId")) {
      throw new IllegalStateException("required argument leaderId is not set");
    }
    fragment.leaderId = args.getString("leaderId");
  }

  public ScheduleListFragment build() {
    ScheduleListFragment fragment = new ScheduleListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends ScheduleListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

}
