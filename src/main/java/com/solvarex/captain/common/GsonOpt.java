/*
 * Serializes and parses JSON through one shared Gson. getInstance returns a single raw-typed
 * instance, so each caller picks T at the call site.
 */
package com.solvarex.captain.common;

import com.google.gson.Gson;

import java.util.List;

/**
 * Thin Gson wrapper for one type T.
 */
public class GsonOpt<T> {

    private static final GsonOpt INSTANCE = new GsonOpt();

    private final Gson gson = new Gson();

    public static GsonOpt getInstance() {
        return INSTANCE;
    }

    public T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String toJson(T obj) {
        return gson.toJson(obj);
    }

    /**
     * Accepts a list of any element type, unlike toJson, which is bound to T.
     */
    public String listToJson(List<?> list) {
        return gson.toJson(list);
    }
}
