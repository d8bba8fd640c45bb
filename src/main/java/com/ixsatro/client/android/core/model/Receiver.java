/*
 * Pairs a receiver provider with an array of ids and writes them as {"type": provider key, "ids":
 * [...]}.
 */
package com.ixsatro.client.android.core.model;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Receiver {
	private final ReceiverProvider provider;
	private final String[] ids;

	public Receiver(ReceiverProvider provider, String[] ids) {
		this.provider = provider;
		this.ids = ids;
	}

	public ReceiverProvider getProvider() {
		return provider;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("type", provider.getKey());
		json.put("ids", new JSONArray(Arrays.asList(ids)));
		return json;
	}

	@Override
	public boolean equals(Object other) {
		// Equality uses the provider's key rather than the provider object, and compares the id
		// arrays element by element, so two provider objects with one key count as equal.
		return other instanceof Receiver && ((Receiver) other).provider.getKey().equals(provider.getKey())
				&& Arrays.equals(((Receiver) other).ids, ids);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals: it hashes only the key and the array contents.
		return provider.getKey().hashCode() * 31 + Arrays.hashCode(ids);
	}
}
