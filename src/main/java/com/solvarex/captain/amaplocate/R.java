package com.solvarex.captain.amaplocate;

/**
 * Utility class that aggregates all other resource's classes as static inner classes.
 */
public final class R {
  public static final class string {
    public static final int app_name=0x7f070013;
  }
}
