package com.solvarex.captain.common;

/**
 * Builds a hash code from appended values (seed 17, factor 37). getInstance gives a fresh helper.
 */
public class HashCodeHelper {

    private int hashCode = 17;

    public static HashCodeHelper getInstance() {
        return new HashCodeHelper();
    }

    public HashCodeHelper appendInt(int value) {
        hashCode = hashCode * 37 + value;
        return this;
    }

    public int getHashCode() {
        return hashCode;
    }
}
