/*
 * Stand-in for the Facebook provider that the client loads by name; its sign-in is SignInController.
 */
package com.ixsatro.client.android.core.spi.oauthfacebook;

import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.spi.SignInController;

public class OAuthFacebookSocialProvider extends SocialProvider {

	@Override
	public String getFullKey() {
		return "com.facebook.v1";
	}

	@Override
	public Class getProviderClass() {
		return SignInController.class;
	}
}
