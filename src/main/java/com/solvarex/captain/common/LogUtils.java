/*
 * Wraps android.util.Log with a fixed message prefix and a default tag. DEBUG is false, so every
 * method returns without logging. The one-argument overloads route to the tagged ones using
 * DEFAULT_TAG.
 */
package com.solvarex.captain.common;

import android.util.Log;

public class LogUtils {

	private static final String DEFAULT_MSG = "msg -> ";
	private static final String DEFAULT_TAG = "captain-test";
	/**
	 * Compile-time switch checked by every method.
	 */
	private static final boolean DEBUG = false;

	public static void i(String TAG, String msg) {
		if (DEBUG)
			Log.i(TAG, DEFAULT_MSG + msg);
	}

	public static void i(Throwable e) {
		if (DEBUG)
			Log.i(DEFAULT_TAG, DEFAULT_MSG, e);
	}

	public static void d(Throwable e) {
		if (DEBUG)
			Log.d(DEFAULT_TAG, DEFAULT_MSG, e);
	}

	public static void d(String TAG, String msg) {
		if (DEBUG)
			Log.d(TAG, DEFAULT_MSG + msg);
	}

	public synchronized static void e(String TAG, String msg) {
		if (DEBUG)
			Log.e(TAG, DEFAULT_MSG + msg);
	}

	public static void i(String msg) {
		i(DEFAULT_TAG, msg);
	}

	public static void d(String msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void e(String msg) {
		e(DEFAULT_TAG, msg);
	}
}
