/*
 * Stand-in for the Twitter provider that the client loads by name; its sign-in is SignInController.
 */
package com.ixsatro.client.android.core.spi.twitter;

import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.spi.SignInController;

public class TwitterSocialProvider extends SocialProvider {

	@Override
	public String getFullKey() {
		return "com.twitter.v1";
	}

	@Override
	public Class getProviderClass() {
		return SignInController.class;
	}
}
