/*
 * Checks client rules that need no running service. It covers how SetterIntent accepts or rejects
 * JSON values under its key and value modes, how a Request moves through its states, which
 * requests get a cache key, and how RequestControllerException reads an error body. Every input is
 * built by hand.
 */
package com.ixsatro.client.android.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.ServerResponse;
import com.ixsatro.client.android.core.util.DateUtil;
import com.ixsatro.client.android.core.util.SetterIntent;
import com.ixsatro.client.android.core.util.SetterIntent.KeyMode;
import com.ixsatro.client.android.core.util.SetterIntent.ValueMode;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientRulesTest {

	@Test
	public void setterIntentReadsOnlyAcceptableValues() throws Exception {
		// One object holds three cases: a number, an explicit null and an ISO date string.
		JSONObject json = new JSONObject("{\"timeout\": 300, \"name\": null, \"at\": \"2010-05-31T18:30:00Z\"}");
		SetterIntent intent = new SetterIntent();
		assertTrue(intent.readString(json, "timeout", ValueMode.REQUIRES_NON_NULL_VALUE));
		// readString accepts the number 300 and returns it as the string "300".
		assertEquals("300", intent.getValue());
		// A missing key fails even when nulls are allowed; an explicit null passes only under
		// ALLOWS_NULL_VALUE, and the value is then null.
		assertFalse(intent.readString(json, "missing", ValueMode.ALLOWS_NULL_VALUE));
		assertFalse(intent.readString(json, "name", ValueMode.REQUIRES_NON_NULL_VALUE));
		assertTrue(intent.readString(json, "name", ValueMode.ALLOWS_NULL_VALUE));
		assertNull(intent.getValue());
		assertTrue(intent.readDate(json, "at", ValueMode.REQUIRES_NON_NULL_VALUE));
		// The expected date is parsed with the same DateUtil.DATE_FORMAT.
		assertEquals(DateUtil.DATE_FORMAT.parse("2010-05-31T18:30:00Z"), intent.<Date>getValue());
	}

	@Test
	public void setterIntentKeyAndValueModesDecideWhatIsMissing() throws Exception {
		JSONObject json = new JSONObject("{\"details\": null}");
		SetterIntent intent = new SetterIntent();
		// Missing "code": USE_NULL gives null and COERCE gives 0. Present but null "details":
		// ALLOWS_AND_COERCES gives 0 and ALLOWS gives null. A missing "error" under THROWS raises,
		// and a null "details" under REQUIRES_NON_NULL raises even though the key exists.
		assertNull(intent.getInteger(json, "code", KeyMode.USE_NULL_WHEN_NO_KEY, ValueMode.ALLOWS_NULL_VALUE));
		assertEquals(0, (int) intent.getInteger(json, "code", KeyMode.COERCE_NULL_WHEN_NO_KEY, ValueMode.ALLOWS_NULL_VALUE));
		assertEquals(0, (int) intent.getInteger(json, "details", KeyMode.THROWS_WHEN_NO_KEY,
				ValueMode.ALLOWS_AND_COERCES_NULL_VALUE));
		assertNull(intent.getInteger(json, "details", KeyMode.THROWS_WHEN_NO_KEY, ValueMode.ALLOWS_NULL_VALUE));
		try {
			intent.getJSONObject(json, "error", KeyMode.THROWS_WHEN_NO_KEY, ValueMode.ALLOWS_NULL_VALUE);
			fail();
		} catch (JSONException expected) {
		}
		try {
			intent.getInteger(json, "details", KeyMode.USE_NULL_WHEN_NO_KEY, ValueMode.REQUIRES_NON_NULL_VALUE);
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void aRequestGoesFromIdleToOneEnd() {
		Request request = new Request(null);
		assertEquals(Request.State.IDLE, request.getState());
		// The path under test is IDLE, then enqueue, execute and complete; isFinished turns true
		// only after complete.
		request.enqueue();
		request.execute();
		assertFalse(request.isFinished());
		request.complete(new ServerResponse(new JSONObject(), "{}", 200, null));
		assertEquals(Request.State.COMPLETED, request.getState());
		assertTrue(request.isFinished());

		Request failing = new Request(null);
		// A failed request keeps its exception and has no result.
		failing.execute();
		Exception error = new Exception("down");
		failing.fail(error);
		assertEquals(error, failing.getError());
		assertNull(failing.getResult());

		Request cancelled = new Request(null);
		cancelled.execute();
		// Cancelling also ends a request, so isFinished becomes true.
		cancelled.cancel();
		assertTrue(cancelled.isFinished());
		try {
			// A request still IDLE is expected to refuse complete with an AssertionError.
			new Request(null).complete(null);
			fail("an idle request cannot complete");
		} catch (AssertionError expected) {
		}
	}

	@Test
	public void onlyGetRequestsHaveACacheKey() {
		// A plain request's key is lowercase hex, and overriding getMethod to POST leaves it with
		// no key.
		assertTrue(new Request(null).getCacheKey().matches("[0-9a-f]+"));
		assertNull(new Request(null) {
			@Override
			public RequestMethod getMethod() {
				return RequestMethod.POST;
			}
		}.getCacheKey());
	}

	/**
	 * Builds the exception from a response whose parsed JSON and raw text come from the same body.
	 */
	private static RequestControllerException error(int status, String body) throws JSONException {
		return RequestControllerException.fromResponse(new ServerResponse(new JSONObject(body), body, status, null));
	}

	@Test
	public void theErrorBodySaysWhatWentWrong() throws Exception {
		// A 201 status yields null, meaning no exception for a success.
		assertNull(error(201, "{}"));
		RequestControllerException taken = error(422,
				"{\"error\": {\"code\": 41, \"message\": \"already removed\", \"details\": 6}}");
		assertEquals(41, taken.getErrorCode());
		assertEquals("already removed", taken.getErrorMessage());
		// With details 6, hasUsernameError is true but hasDetail is false for the invalid-email
		// detail.
		assertTrue(taken.hasUsernameError());
		assertFalse(taken.hasDetail(RequestControllerException.DETAIL_USER_UPDATE_REQUEST_INVALID_EMAIL));

		RequestControllerException disconnected = error(403, "{\"error\": {\"code\": 110, \"details\": 3}}");
		// Code 110 with details 3 is expected to list both provider identifiers under the
		// disconnected-provider key of the user info.
		assertEquals(Arrays.asList("com.facebook.v1", "com.twitter.v1"),
				disconnected.getUserInfo().get(RequestControllerException.INFO_KEY_DISCONNECTED_PROVIDER_IDENTIFIERS));

		// An error status with no error object falls back to the message RequestError and code 0.
		RequestControllerException plain = error(500, "{}");
		assertEquals("RequestError", plain.getErrorMessage());
		assertEquals(0, plain.getErrorCode());
	}
}
