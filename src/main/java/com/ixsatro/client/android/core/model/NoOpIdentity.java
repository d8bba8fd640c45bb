/*
 * A social identity whose short name is the fixed text "none".
 */
package com.ixsatro.client.android.core.model;

class NoOpIdentity implements SocialIdentity {
	@Override
	public String getShortName() {
		return "none";
	}
}
