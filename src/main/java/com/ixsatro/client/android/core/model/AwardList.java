package com.ixsatro.client.android.core.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game's awards, read from a bundle in the app's assets:
 * {"id": list id, "awards": [{"identifier", "title", "description"}, ...]}.
 */
public class AwardList {
	private static final String DEFAULT_BUNDLE = "SLAwards.bundle";

	private final String id;
	private final List<Award> awards = new ArrayList<Award>();

	private AwardList(JSONObject json) throws JSONException {
		id = json.getString("id");
		JSONArray list = json.getJSONArray("awards");
		for (int i = 0; i < list.length(); i++) {
			JSONObject award = list.getJSONObject(i);
			// An identifier is required; a missing title or description becomes an empty string.
			awards.add(new Award(this, award.getString("identifier"), award.optString("title"),
					award.optString("description")));
		}
	}

	/**
	 * The named bundle, or the default one when the name is null; null when it is missing.
	 */
	public static AwardList load(Context context, String gameId, String bundleName) {
		try {
			InputStream in = context.getAssets().open(bundleName != null ? bundleName : DEFAULT_BUNDLE);
			try {
				// The "\\A" delimiter reads the whole file as one token. An empty file makes
				// next() throw NoSuchElementException, which passes through.
				return new AwardList(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
			} finally {
				// Closed even when parsing fails.
				in.close();
			}
		} catch (IOException e) {
			// A missing bundle gives null, not an exception.
			return null;
		} catch (JSONException e) {
			// A malformed bundle is an unchecked error, unlike a missing one.
			throw new IllegalStateException("invalid award bundle", e);
		}
	}

	public String getId() {
		return id;
	}

	/** In bundle order. */
	public List<Award> getAwards() {
		return Collections.unmodifiableList(awards);
	}

	public Award getAwardWithIdentifier(String identifier) {
		// With duplicate identifiers the first one wins; a null identifier matches none and gives
		// null.
		for (Award award : awards)
			if (award.getIdentifier().equals(identifier))
				return award;
		return null;
	}
}
