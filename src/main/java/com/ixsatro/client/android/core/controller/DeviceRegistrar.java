/*
 * Posts the session's device to the device service and, on success, reads the device's data back
 * into the same device object and marks it created or verified. register fills in a missing UUID
 * before sending, so one device object keeps one id across calls; handleResponse then runs when
 * the request completes.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Device;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this device with the service, which answers with the device's id and its user's id.
 */
class DeviceRegistrar extends RequestController {

	DeviceRegistrar(Session session, ControllerListener listener) {
		super(session, listener, false);
	}

	void register() {
		final Device device = getSession().getDevice();
		// Only a missing UUID is filled; an existing one is sent unchanged.
		if (device.getUuid() == null)
			device.setUuid(UUID.randomUUID().toString());
		doRequest(new Request(getDispatcher()) {
			@Override
			public String getUrl() {
				return "/service/device";
			}

			@Override
			public JSONObject getParams() {
				try {
					return new JSONObject().put(Device.typeName, device.toJson());
				} catch (JSONException e) {
					throw new IllegalStateException("Invalid device data", e);
				}
			}

			@Override
			public RequestMethod getMethod() {
				return RequestMethod.POST;
			}
		});
	}

	@Override
	boolean handleResponse(Request request, ServerResponse response) throws Exception {
		int code = response.getStatusCode();
		// Any status other than the created or verified state's code fails, and the listener hears
		// of that failure.
		if (code != Device.State.VERIFIED.intValue() && code != Device.State.CREATED.intValue())
			throw RequestControllerException.fromResponse(response);
		Device device = getSession().getDevice();
		device.readJson(response.getObject().getJSONObject(Device.typeName));
		device.setState(code == Device.State.CREATED.intValue() ? Device.State.CREATED : Device.State.VERIFIED);
		return true;
	}
}
