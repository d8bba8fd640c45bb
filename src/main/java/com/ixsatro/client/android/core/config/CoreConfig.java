package com.ixsatro.client.android.core.config;

public abstract class CoreConfig {

	public static final String defaultValue = null;

}
