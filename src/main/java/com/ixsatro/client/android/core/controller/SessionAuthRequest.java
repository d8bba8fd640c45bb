/*
 * Posts the app key together with the device's JSON, placed under the device type name, to the
 * session service. A device that cannot be written as JSON becomes an IllegalStateException rather
 * than a checked error.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Device;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the session in with the game's app key from the registered device.
 */
class SessionAuthRequest extends Request {
	private final String appKey;
	private final Device device;

	SessionAuthRequest(RequestDispatcher dispatcher, String appKey, Device device) {
		super(dispatcher);
		this.appKey = appKey;
		this.device = device;
	}

	@Override
	public String getUrl() {
		return "/service/session";
	}

	@Override
	public JSONObject getParams() {
		try {
			JSONObject params = new JSONObject();
			// A null key drops this entry, since org.json removes a key put with null.
			params.put("key", appKey);
			params.put(Device.typeName, device.toJson());
			return params;
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid session data", e);
		}
	}

	@Override
	public RequestMethod getMethod() {
		return RequestMethod.POST;
	}
}
