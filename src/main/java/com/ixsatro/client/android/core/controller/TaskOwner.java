package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Session;

/**
 * A controller that reports the outcome of its buddy tasks to its own listener.
 */
abstract class TaskOwner extends RequestController {
	TaskOwner(Session session, ControllerListener listener) {
		// Uses the given session, or the current one when it is null.
		super(session, listener, false);
	}
}
