package com.ixsatro.client.android.core.util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Turns maps into JSON objects and lists into JSON arrays, all the way down.
	 */
	public static Object toJson(Object value) throws JSONException {
		if (value instanceof Map) {
			JSONObject json = new JSONObject();
			for (Map.Entry entry : ((Map<?, ?>) value).entrySet())
				json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
			return json;
		}
		if (value instanceof List) {
			JSONArray json = new JSONArray();
			for (Object item : (List) value)
				json.put(toJson(item));
			return json;
		}
		// Anything else, null included, is returned as it is.
		return value;
	}
}
