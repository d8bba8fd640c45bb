/*
 * A social identity whose short name is always "default".
 */
package com.ixsatro.client.android.core.model;

class DefaultIdentity implements SocialIdentity {
	@Override
	public String getShortName() {
		return "default";
	}
}
