/*
 * Keeps one device id per process. The first getInstance reads it from a private preferences file,
 * or makes a new one and stores it there.
 */
package com.solvarex.captain.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Per-install device id: a random UUID made on first use and kept in SharedPreferences.
 */
public class UUIDFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_KEY = "device_id";

    private static UUIDFactory instance;

    private final String uuid;

    private UUIDFactory(Context ctx) {
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = sp.getString(PREFS_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the new id is stored before the constructor returns
            // and later launches read the same value.
            sp.edit().putString(PREFS_KEY, id).commit();
        }
        uuid = id;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the context is used
     * only on that first call.
     */
    public static synchronized UUIDFactory getInstance(Context ctx) {
        if (instance == null) {
            instance = new UUIDFactory(ctx);
        }
        return instance;
    }

    public String getUUID() {
        return uuid;
    }
}
