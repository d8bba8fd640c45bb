package com.ixsatro.client.android.core.server;

/**
 * Told on the main thread when a request it sent has finished.
 */
public interface RequestDispatcher {
	/**
	 * Called once the request has completed or failed, before the next request is built.
	 */
	void complete(Request request);
}
