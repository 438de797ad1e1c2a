/*
 * Holds the app's custom permission name as a string constant.
 */
package com.solvarex.captain;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.solvarex.captain.permission.JPUSH_MESSAGE";
  }
}
