/*
 * Stand-in for the MySpace provider that the client loads by name; its sign-in is SignInController.
 */
package com.ixsatro.client.android.core.spi.myspace;

import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.spi.SignInController;

public class MySpaceSocialProvider extends SocialProvider {

	@Override
	public String getFullKey() {
		return "com.myspace.v1";
	}

	@Override
	public Class getProviderClass() {
		return SignInController.class;
	}
}
