/*
 * Immutable holder for a parsed server reply with its status and optional error code; isArray is
 * fixed at construction from whether the body is a JSONArray.
 */
package com.ixsatro.client.android.core.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerResponse {

  private final Object body;
  private final int statusCode;
  private final boolean isArray;
  private final String source;

  private final Integer errorCode;

  public ServerResponse(Object body, String source, int statusCode, Integer errorCode) {
    this.body = body;
    this.source = source;
    this.statusCode = statusCode;
    this.errorCode = errorCode;
    this.isArray = body instanceof JSONArray;
  }

  public Object getBody() {
    return body;
  }

  public Integer getErrorCode() {
    return errorCode;
  }

  public boolean isArray() {
    return isArray;
  }

  public JSONArray getArray() {
    // Casts without a check: the wrong accessor for the body type throws ClassCastException, while
    // a null body returns null from either accessor.
    return (JSONArray) body;
  }

  public JSONObject getObject() {
    return (JSONObject) body;
  }

  public int getStatusCode() {
    return statusCode;
  }

}
