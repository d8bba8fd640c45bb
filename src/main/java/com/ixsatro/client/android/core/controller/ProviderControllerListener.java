package com.ixsatro.client.android.core.controller;

class ProviderControllerListener implements ControllerListener {

	ProviderControllerListener(SocialProviderController controller) {
		this.controller = controller;
	}

	final SocialProviderController controller;

	@Override
	public void onLoaded(RequestController requestController) {
		// Only completions from a ProviderLoader continue the flow.
		if (requestController.getClass().isAssignableFrom(ProviderLoader.class)) {
			this.controller.proceed();
		}
	}

	@Override
	public void onError(RequestController requestController, Exception error) {
		// On any load error the user's connection is cleared before the observer is told of the
		// failure.
		this.controller.getProvider().clearUserConnection(controller.getUser());
		this.controller.getObserver().onFailed(this.controller, error);
	}
}
