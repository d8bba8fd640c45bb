/*
 * Callbacks for a ServerCall: onResult takes parsed JSON, preprocess returns a JSON object for the
 * call, and onFailure gets the status, headers, raw text and error code.
 */
package com.ixsatro.client.android.core.server;

import org.json.JSONObject;

interface ResponseListener {

  public abstract void onFailure(final ServerCall request, final Integer statusCode, final Object headers,
      final String results, final int errorCode);

  public abstract void onResult(final ServerCall request, final JSONObject results);

  public abstract JSONObject preprocess(final ServerCall request, final JSONObject results);

}
