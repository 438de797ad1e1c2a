/*
 * Serializable country entry with a Chinese name and a code, read only through its getters.
 */
package com.solvarex.captain.model.entity;

import java.io.Serializable;

public class Country implements Serializable {

    private String nameCn;
    private String code;

    public String getNameCn() {
        return nameCn;
    }

    public String getCode() {
        return code;
    }
}
