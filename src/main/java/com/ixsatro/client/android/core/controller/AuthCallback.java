package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Session;

/**
 * Handles completion of authentication requests.
 *
 */
final class AuthCallback implements ControllerListener {
	/**
	 * The state checks below run only when assertions are enabled for ProviderLoader's class.
	 */
	private final static boolean assertionsDisabled = !ProviderLoader.class
			.desiredAssertionStatus();

	final ProviderLoader controller;

	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	AuthCallback(ProviderLoader controller) {
		this.controller = controller;
	}

	/**
	 * Executes when the authentication request completes successfully.
	 */
	@Override
	public void onSuccess(RequestController req) {
		Session session = controller.getSession();
		if (!assertionsDisabled
				&& session.getState() != Session.State.AUTHENTICATING) {
			throw new AssertionError();
		}
        // Checked even with assertions off, so the user never receives a null id.
        if(session.getDevice().getUserId() == null) {
        	throw new IllegalStateException();
        }
		session.getUser().setId(
				session.getDevice().getUserId());
		controller.registrar = null;
	}

	/**
	 * Executes when the authentication request fails.
	 */
	@Override
	public void onFailure(RequestController req, Exception e) {
		Session session = controller.getSession();
		if (!assertionsDisabled
				&& session.getState() != Session.State.AUTHENTICATING) {
			throw new AssertionError();
		}
		// Marked FAILED before handleFailure runs, so the handler sees the failed state.
		session.setState(Session.State.FAILED);
		controller.handleFailure(e);
		// Both outcomes clear registrar as their last step.
		controller.registrar = null;
	}
}
