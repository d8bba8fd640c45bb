/*
 * Turns a successful server response into a read-only list of Activity objects. handleResponse
 * accepts only HTTP 200 and reads the body as a JSON array. Each element wraps an object under
 * Activity.typeName, and each Activity is built with the current session.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Activity;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesController extends RequestController {
	private List<Activity> activities;
	
	private void setActivities(List<Activity> activities) {
		// The stored list is read-only, so any attempt to modify it throws
		// UnsupportedOperationException.
		this.activities = Collections.unmodifiableList(activities);
	}
	
	@Override boolean handleResponse(Request request, ServerResponse response) throws JSONException {
		switch (response.getStatusCode()) {
		case HttpURLConnection.HTTP_OK:
			break;	
		default:
			// Any status other than 200, including 201, is treated as an error.
			throw new IllegalStateException("invalid response status: " + response.getStatusCode());
		}
		List<Activity> activities = new ArrayList<Activity>();
		JSONArray data = response.getArray();
		Session session = getSession();
		for (int i = 0; i < data.length(); i++) {
			JSONObject jsonObject = data.getJSONObject(i);
			// A missing key throws JSONException, which aborts the whole parse before
			// setActivities, so the previous list stays in place.
			activities.add(new Activity(session, jsonObject.getJSONObject(Activity.typeName)));
		}
		setActivities(activities);
		return true;
	}
	
	protected ActivitiesController() {
		super(null, null, false);
	}

	enum ActivityCategory {
		BUDDY,
		COMMUNITY,
		GAME,
		USER
	}
}
