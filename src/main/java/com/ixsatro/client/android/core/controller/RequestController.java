package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.ServerResponse;

/**
 * Sends its requests through the session's server, signing the session in first when it is not,
 * and tells its listener of the outcome on the main thread.
 */
public abstract class RequestController implements RequestDispatcher {
	private final Session session;
	private final ControllerListener listener;
	/** The request sent last; only its outcome reaches the listener. */
	Request params;
	/** The sign-in started for this controller's request, while it runs. */
	ProviderLoader pendingSessionAuth;

	/**
	 * A null session is the current one; every caller passes false for the last argument.
	 */
	RequestController(Session session, ControllerListener listener, boolean unused) {
		// A null session means the current one, taken once here.
		this.session = session != null ? session : Session.getInstance();
		this.listener = listener;
	}

	/**
	 * Reads the service's answer; true tells the listener of success, an exception of failure.
	 */
	abstract boolean handleResponse(Request request, ServerResponse response) throws Exception;

	public Session getSession() {
		return session;
	}

	public User getUser() {
		return session.getUser();
	}

	User getSessionUser() {
		return session.getUser();
	}

	Game getClient() {
		return session.getListener();
	}

	String getAppKey() {
		return getClient().getKey();
	}

	RequestDispatcher getDispatcher() {
		return this;
	}

	public ControllerListener getListener() {
		return listener;
	}

	/**
	 * Queues the request behind a sign-in when the session is neither signed in nor signing in.
	 */
	void doRequest(Request request) {
		// Recorded before sending, so complete() can drop the outcomes of earlier requests.
		params = request;
		session.touch();
		Session.State state = session.getState();
		// Sign-in starts only when none is done or running. The request goes to the server right
		// after in every case; this call does not wait for the sign-in.
		if (state != Session.State.AUTHENTICATED && state != Session.State.AUTHENTICATING) {
			pendingSessionAuth = new ProviderLoader(session, new SessionAuthCallback(this));
			pendingSessionAuth.authenticate();
		}
		session.getServer().execute(request);
	}

	/**
	 * Cancels the request sent last, unless it has finished.
	 */
	public void cancel() {
		// A finished request is left as it is.
		if (params != null && !params.isFinished())
			params.cancel();
	}

	@Override
	public void complete(Request request) {
		// Once a newer request is sent, the outcome of an older one reaches no one.
		if (request != params)
			return;
		switch (request.getState()) {
		case COMPLETED:
			try {
				// A false from handleResponse tells the listener nothing at all.
				if (handleResponse(request, request.getResult()))
					notifySuccess();
			} catch (Exception e) {
				// A parse or status error from handleResponse reaches the listener as a failure.
				handleFailure(e);
			}
			break;
		case FAILED:
			handleFailure(request.getError());
			break;
		// Any other state notifies no one.
		default:
			break;
		}
	}

	void notifySuccess() {
		// Each outcome gets its own notifier, which posts the call to the listener.
		new CallbackNotifier(this, listener, false, null).sendEmptyMessage(0);
	}

	void handleFailure(Exception error) {
		new CallbackNotifier(this, listener, true, error).sendEmptyMessage(0);
	}
}
