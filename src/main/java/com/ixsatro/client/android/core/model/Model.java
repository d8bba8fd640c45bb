/*
 * Holds the id that every service object shares, and builds from it the JSON form, a field-list
 * string form and equality. Subclasses name their type through getTypeName and can add fields to
 * toString by overriding addFields.
 */
package com.ixsatro.client.android.core.model;

import com.ixsatro.client.android.core.util.SetterIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object of the service, known by its id; two of the same kind with the same id are equal.
 */
public abstract class Model {
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentifier() {
		return getId();
	}

	public abstract String getTypeName();

	public void readJson(JSONObject json) throws JSONException {
		SetterIntent intent = new SetterIntent();
		// The id is set only when readString reports a value; otherwise the current id stays.
		if (intent.readString(json, "id", SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE)) {
			setId(intent.<String>getValue());
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// A null id leaves no id key, because org.json removes a key put with null.
		json.put("id", getId());
		return json;
	}

	protected void addFields(Object fields) {
		addField(fields, "id", getId());
	}

	protected void addField(Object fields, String name, Object value) {
		((List) fields).add(new NameValuePair(name, String.valueOf(value)));
	}

	@Override
	public String toString() {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		addFields(fields);
		StringBuilder builder = new StringBuilder(getTypeName()).append(" {");
		for (NameValuePair field : fields) {
			builder.append(' ');
			field.appendTo(builder);
		}
		return builder.append(" }").toString();
	}

	@Override
	public boolean equals(Object other) {
		// Comparing exact classes keeps two models of different kinds with the same id unequal;
		// two of one kind with null ids are equal.
		if (other == null || other.getClass() != getClass())
			return false;
		String otherId = ((Model) other).getId();
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
