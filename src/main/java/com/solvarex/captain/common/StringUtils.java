/*
 * Null-safe string checks: null counts as empty, and two nulls count as equal.
 */
package com.solvarex.captain.common;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
