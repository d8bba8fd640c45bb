package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.LoadResult;
import com.ixsatro.client.android.core.model.Session;

/**
 * A controller that applies the data its load task brings, keeping the first data in its target.
 */
abstract class AchievementManager extends RequestController {
	LoadResult target;

	AchievementManager(Session session, ControllerListener listener) {
		super(session, listener, false);
	}

	/**
	 * Subclasses decide how the data goes into target.
	 */
	abstract void applyData(Object data);
}
