/*
 * A model type that adds only its JSON type name.
 */
package com.ixsatro.client.android.core.model;

public class Challenge extends Model {
	public static final String JSON_KEY = "challenge";

	@Override
	public String getTypeName() {
		return JSON_KEY;
	}
}
