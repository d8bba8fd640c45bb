/*
 * Reads a typed value for one key of a JSONObject in two styles. The read methods report success
 * as a boolean and leave the result in a field that getValue returns. The get methods return the
 * value directly and throw on a missing key or a null value when their mode asks. Both paths share
 * convert for the typed lookup and coerced for the zero defaults. Because value is a single field,
 * one instance holds only its last successful read.
 */
package com.ixsatro.client.android.core.util;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads typed values out of JSON. The key mode says what a missing key gives, the value mode what a
 * null value gives; coercing modes give 0 for numbers instead of null.
 */
public class SetterIntent {

	public enum KeyMode {
		USE_NULL_WHEN_NO_KEY, THROWS_WHEN_NO_KEY, COERCE_NULL_WHEN_NO_KEY
	}

	public enum ValueMode {
		REQUIRES_NON_NULL_VALUE, ALLOWS_NULL_VALUE, ALLOWS_AND_COERCES_NULL_VALUE
	}

	/**
	 * Shared by all the read methods; it is overwritten only when a read returns true.
	 */
	private Object value;

	/**
	 * The value of the last read that returned true.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue() {
		// A wrong T throws ClassCastException at the caller's assignment, not here.
		return (T) value;
	}

	public boolean readString(JSONObject json, String key, ValueMode mode) throws JSONException {
		return read(json, key, mode, String.class);
	}

	public boolean readDate(JSONObject json, String key, ValueMode mode) throws JSONException {
		return read(json, key, mode, Date.class);
	}

	public boolean readDouble(JSONObject json, String key, ValueMode mode) throws JSONException {
		return read(json, key, mode, Double.class);
	}

	public boolean readInteger(JSONObject json, String key, ValueMode mode) throws JSONException {
		return read(json, key, mode, Integer.class);
	}

	public boolean readJsonObject(JSONObject json, String key, ValueMode mode) throws JSONException {
		return read(json, key, mode, JSONObject.class);
	}

	public String getString(JSONObject json, String key, KeyMode keyMode, ValueMode valueMode) throws JSONException {
		return (String) get(json, key, keyMode, valueMode, String.class);
	}

	public Integer getInteger(JSONObject json, String key, KeyMode keyMode, ValueMode valueMode) throws JSONException {
		return (Integer) get(json, key, keyMode, valueMode, Integer.class);
	}

	public JSONObject getJSONObject(JSONObject json, String key, KeyMode keyMode, ValueMode valueMode)
			throws JSONException {
		return (JSONObject) get(json, key, keyMode, valueMode, JSONObject.class);
	}

	/**
	 * False, leaving the value as it was, when the key is missing or a required value is null.
	 */
	private boolean read(JSONObject json, String key, ValueMode mode, Class type) throws JSONException {
		// has is true for a key whose value is JSON null, so the null check below still sees that
		// key.
		if (!json.has(key))
			return false;
		if (json.isNull(key)) {
			if (mode == ValueMode.REQUIRES_NON_NULL_VALUE)
				return false;
			// The coercing mode gives 0 or 0.0 for numbers but still null for strings, dates and
			// objects, because coerced knows only Integer and Double.
			value = mode == ValueMode.ALLOWS_NULL_VALUE ? null : coerced(type);
			return true;
		}
		// A value that is present but has the wrong type throws JSONException from convert instead
		// of returning false.
		value = convert(json, key, type);
		return true;
	}

	private Object get(JSONObject json, String key, KeyMode keyMode, ValueMode valueMode, Class type)
			throws JSONException {
		if (!json.has(key)) {
			if (keyMode == KeyMode.THROWS_WHEN_NO_KEY)
				throw new JSONException("No value for " + key);
			// Example: an absent "count" read with getInteger gives 0 under
			// COERCE_NULL_WHEN_NO_KEY and null under USE_NULL_WHEN_NO_KEY.
			return keyMode == KeyMode.COERCE_NULL_WHEN_NO_KEY ? coerced(type) : null;
		}
		if (json.isNull(key)) {
			if (valueMode == ValueMode.REQUIRES_NON_NULL_VALUE)
				throw new JSONException("Null value for " + key);
			// ALLOWS_NULL_VALUE gives null here, just as USE_NULL_WHEN_NO_KEY does for a missing
			// key.
			return valueMode == ValueMode.ALLOWS_AND_COERCES_NULL_VALUE ? coerced(type) : null;
		}
		return convert(json, key, type);
	}

	private static Object coerced(Class type) {
		if (type == Integer.class)
			return 0;
		if (type == Double.class)
			return 0.0;
		return null;
	}

	private static Object convert(JSONObject json, String key, Class type) throws JSONException {
		if (type == String.class)
			return json.getString(key);
		if (type == Integer.class)
			return json.getInt(key);
		if (type == Double.class)
			return json.getDouble(key);
		if (type == Date.class) {
			try {
				// A ParseException is rewrapped, so every failure of the read and get methods
				// reaches the caller as JSONException.
				return DateUtil.DATE_FORMAT.parse(json.getString(key));
			} catch (ParseException e) {
				throw new JSONException("Bad date for " + key + ": " + e.getMessage());
			}
		}
		// Any other type, which here means JSONObject, falls through to getJSONObject, and that
		// throws when the value is not an object.
		return json.getJSONObject(key);
	}
}
