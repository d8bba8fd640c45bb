/*
 * Tracks one send of a ServerCall. It builds the HTTP POST from the call's connection, can abort
 * it, and stores the outcome's status, message, body and extras.
 */
package com.ixsatro.client.android.core.server;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class Attempt {

  private HttpPost post;
  final ServerCall request;

  Attempt(final ServerCall req, final JsonRequest rt) {
    request = req;
    post = null;
  }

  final HttpPost buildPost() {
    // The lock pairs with abort, so abort sees either no post or the fully assigned newest one;
    // each call replaces the previous post.
    synchronized (this) {
      post = request.connection.createPost();
      return post;
    }
  }

  protected int statusCode;

  protected String statusMessage;
  protected JSONObject body;
  protected JSONObject extras;

  public void abort() {
    synchronized (this) {
      if (post != null) {
        post.abort();
      }
    }
  }

  public void setResult(int statusCode, String statusMessage, JSONObject body, JSONObject extras) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
    this.body = body;
    this.extras = extras;
  }
}
