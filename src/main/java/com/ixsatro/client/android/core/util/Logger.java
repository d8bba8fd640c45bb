/*
 * Thin wrappers over Android's Log. error and warn use one fixed tag, while debug and log (info
 * level) take the caller's tag.
 */
package com.ixsatro.client.android.core.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "ixsatro";

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
