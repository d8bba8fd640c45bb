package com.ixsatro.client.android.core.controller;

/**
 * How a search condition matches; its name is the suffix of the condition's key.
 */
enum MatchType {
	/**
	 * EXACT adds no suffix: its name is null.
	 */
	EXACT(null);

	private final String name;

	MatchType(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}
}
