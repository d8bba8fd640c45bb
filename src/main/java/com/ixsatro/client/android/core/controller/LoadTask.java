/*
 * Base for controllers that each expose one loaded result through getResult, built over a session
 * and listener.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.LoadResult;
import com.ixsatro.client.android.core.model.Session;

/**
 * A controller that loads one result.
 */
abstract class LoadTask extends RequestController {
	LoadTask(Session session, ControllerListener listener) {
		super(session, listener, false);
	}

	abstract LoadResult getResult();
}
