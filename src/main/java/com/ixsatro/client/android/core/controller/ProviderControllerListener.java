/*
 * Drives a SocialProviderController through loading. A success reported for a ProviderLoader
 * resumes the controller through proceed. Any failure calls the provider's clear for the current
 * user and passes the error to the observer's onProviderError.
 */
package com.ixsatro.client.android.core.controller;

class ProviderControllerListener implements ControllerListener {

	ProviderControllerListener(SocialProviderController controller) {
		this.controller = controller;
	}

	final SocialProviderController controller;

	@Override
	public void onSuccess(RequestController requestController) {
		if (requestController.getClass().isAssignableFrom(ProviderLoader.class)) {
			this.controller.proceed();
		}
	}

	@Override
	public void onFailure(RequestController requestController, Exception error) {
		this.controller.getProvider().clear(controller.getUser());
		this.controller.getObserver().onProviderError(this.controller, error);
	}
}
