package com.ixsatro.client.android.core.config;

public abstract class CoreConfig {

	public static final String defaultValue = null;

	/**
	 * The service's address. The system property ixsatro.host points the client at another one,
	 * such as a stand-in on this machine.
	 */
	public static String host() {
		// Read on every call, so a changed property affects later URLs.
		return System.getProperty("ixsatro.host", "http://community.ixsatro.com");
	}
}
