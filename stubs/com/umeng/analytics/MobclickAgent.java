/*
 * Stand-in for the Umeng analytics service's MobclickAgent: the game only reports its activity's
 * pause and resume, and this stand-in records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Records nothing, unlike Umeng's, which tracks the session.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
