/*
 * Stand-in for the social networks' sign-in, which the client's social providers start: the sign-in
 * services are not rebuilt. A user the score service reports as linked to the network goes on to
 * the observer; for any other the sign-in is not available here.
 */
package com.ixsatro.client.android.core.spi;

import com.ixsatro.client.android.core.controller.SocialProviderController;
import com.ixsatro.client.android.core.controller.SocialProviderObserver;
import com.ixsatro.client.android.core.model.Session;

public class SignInController extends SocialProviderController {

	public SignInController(Session session, SocialProviderObserver observer) {
		super(session, observer);
	}

	@Override
	protected void onUnavailable() {
		getObserver().onProviderError(this,
				new IllegalStateException(getProvider().getKey() + " sign-in is not available"));
	}
}
