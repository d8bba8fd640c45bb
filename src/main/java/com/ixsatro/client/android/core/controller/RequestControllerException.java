/*
 * Exception carrying a server error's code, message, bit-flag details and an optional info map.
 * fromResponse returns null for HTTP 200 and 201. For any other status it builds the exception
 * from the JSON body's "error" object: the message, an optional code, and a details integer stored
 * as flags. For the provider-disconnected code, those same detail bits are read as provider
 * identifier strings and stored in the user info.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.server.ServerResponse;
import com.ixsatro.client.android.core.util.SetterIntent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestControllerException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Error codes and detail flags share one declaration. The DETAIL values are distinct powers of
	 * two, so several can be combined in detailFlags with OR.
	 */
	public static final int CODE_UNDEFINED = 0,
											CODE_BUDDY_ADD_REQUEST_ALREADY_ADDED = 40,
											CODE_BUDDY_REMOVE_REQUEST_ALREADY_REMOVED = 41,
											DETAIL_USER_UPDATE_REQUEST_INVALID_USERNAME = 1,
											DETAIL_USER_UPDATE_REQUEST_USERNAME_TOO_SHORT = 2,
											DETAIL_USER_UPDATE_REQUEST_INVALID_EMAIL = 8,
											DETAIL_USER_UPDATE_REQUEST_USERNAME_TAKEN = 4,
											DETAIL_USER_UPDATE_REQUEST_EMAIL_TAKEN = 16,
											DETAIL_USER_UPDATE_REQUEST_IMAGE_TOO_LARGE = 32,
											DETAIL_USER_UPDATE_REQUEST_UNSUPPORTED_MIME_TYPE = 64,
											CODE_SOCIAL_PROVIDER_DISCONNECTED = 110;
											
	public static final String INFO_KEY_DISCONNECTED_PROVIDER_IDENTIFIERS = "disconnectedProviderIdentifiers";
	
	/**
	 * Boxed aliases of the three username detail bits, unboxed when passed to hasDetail.
	 */
	private static final Integer INVALID_USERNAME_DETAIL = DETAIL_USER_UPDATE_REQUEST_INVALID_USERNAME,
															USERNAME_TAKEN_DETAIL = DETAIL_USER_UPDATE_REQUEST_USERNAME_TAKEN,
															USERNAME_TOO_SHORT_DETAIL = DETAIL_USER_UPDATE_REQUEST_USERNAME_TOO_SHORT;

	private int errorCode;
	private int detailFlags = 0;
	private String errorMessage;
	private Map userInfo;

	public static RequestControllerException fromResponse(ServerResponse response) {
		switch (response.getStatusCode()) {
			case HttpURLConnection.HTTP_OK: return null;
			case HttpURLConnection.HTTP_CREATED: return null;
			default: {
				RequestControllerException exception = new RequestControllerException();
				// If reading the error object throws JSONException, this default message is the
				// one that remains.
				exception.setErrorMessage("RequestError");
				final SetterIntent intent = new SetterIntent();
				try {
					JSONObject error = intent.getJSONObject((JSONObject)response.getBody(), "error", SetterIntent.KeyMode.THROWS_WHEN_NO_KEY, SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE);
					exception.setErrorMessage(intent.getString(error, "message", SetterIntent.KeyMode.USE_NULL_WHEN_NO_KEY, SetterIntent.ValueMode.ALLOWS_NULL_VALUE));
					final Integer code = intent.getInteger(error, "code", SetterIntent.KeyMode.USE_NULL_WHEN_NO_KEY, SetterIntent.ValueMode.ALLOWS_NULL_VALUE);
					if (code != null) {
						exception.setErrorCode(code);
					}
					final int details = intent.getInteger(error, "details", SetterIntent.KeyMode.COERCE_NULL_WHEN_NO_KEY, SetterIntent.ValueMode.ALLOWS_AND_COERCES_NULL_VALUE);
					exception.setDetailFlags(details);
					if (code != null) {
						switch (code) {
							case CODE_SOCIAL_PROVIDER_DISCONNECTED: {
								// here the detail flags mark which providers got disconnected
								final List providerIdentifiers = new ArrayList();
								// For example details = 5 (bits 1 and 4) yields the first and
								// third identifiers, in that order.
								if (exception.hasDetail(INVALID_USERNAME_DETAIL)) {
									providerIdentifiers.add("com.facebook.v1");
								}
								if (exception.hasDetail(USERNAME_TOO_SHORT_DETAIL)) {
									providerIdentifiers.add("com.twitter.v1");
								}
								if (exception.hasDetail(USERNAME_TAKEN_DETAIL)) {
									providerIdentifiers.add("com.myspace.v1");
								}
								Map userInfo = new HashMap();
								userInfo.put(INFO_KEY_DISCONNECTED_PROVIDER_IDENTIFIERS, providerIdentifiers);
								exception.setUserInfo(userInfo);
								break;
							}
						}
					}} catch (JSONException error) {
				}
				// This line is also reached after a JSONException; then only the fields set before
				// the failure hold values.
				return exception;
		}}
	}

	public void addDetail(int detail) {
		// OR adds the bit without clearing others, so adding 4 to flags 1 gives 5.
		detailFlags |= detail;
	}

	public void setErrorMessage(String message) {
		this.errorMessage = message;
	}

	public void setUserInfo(Map theInfo) {
		this.userInfo = theInfo;
	}

	public boolean hasUsernameError() {
		// The non-short-circuit | evaluates all three checks; the result is true if bit 1, 2 or 4
		// is set.
		return hasDetail(INVALID_USERNAME_DETAIL) | hasDetail(USERNAME_TAKEN_DETAIL) | hasDetail(USERNAME_TOO_SHORT_DETAIL);
	}

	public void setDetailFlags(int flags) {
		// Replaces all flags at once, unlike addDetail.
		this.detailFlags = flags;
	}

	public void setErrorCode(int theCode) {
		this.errorCode = theCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Map getUserInfo() {
		return userInfo;
	}

	public boolean hasDetail(int detail) {
		// Any overlap counts, so hasDetail(3) is true when the flags hold only 1 or only 2.
		return (detailFlags & detail) != 0;
	}

	public RequestControllerException() {
		super("Request failed");
	}

	public RequestControllerException(String message) {
		// Goes through the no-argument constructor, so getMessage stays "Request failed" while
		// errorMessage holds the given text.
		this();
		this.errorMessage = message;
	}
}
