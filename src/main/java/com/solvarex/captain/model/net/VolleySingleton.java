/*
 * Lazily builds a single RequestQueue on the first getInstance call and hands it out afterwards;
 * later Context arguments are ignored.
 */
package com.solvarex.captain.model.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the whole app, built on the application context.
 */
public class VolleySingleton {

    private static VolleySingleton instance;

    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context ctx) {
        // The application context keeps the queue from holding an Activity alive.
        mRequestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
    }

    /**
     * synchronized so two threads cannot both see null and build two queues.
     */
    public static synchronized VolleySingleton getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolleySingleton(ctx);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
