/*
 * Client-side record of one server request: a process-wide numeric id, the dispatcher that owns
 * it, and a lifecycle moved by cancel, complete, enqueue, execute, fail and incrementRetryCount.
 * Results and errors are stored as outcomes, and GET requests derive a cache key from the URL and
 * parameters. The expected path is IDLE to ENQUEUED to EXECUTING, then COMPLETED, FAILED or
 * CANCELLED; incrementRetryCount enters RETRY.
 */
package com.ixsatro.client.android.core.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import com.ixsatro.client.android.core.util.Logger;

public class Request {

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Static

  ////////////////////////////////////////////////////////////////////////////////////////////////

  private static int idCounter = 0;

  /**
   * Synchronized so that concurrent constructors never share an id; ids start at 0 and rise by
   * one.
   */
  public static synchronized int allocateId() {
    return idCounter++;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Instance

  ////////////////////////////////////////////////////////////////////////////////////////////////

  private final RequestDispatcher dispatcher;
  private final int id;

  private State state;
  private ServerResponse result;
  private Exception error;
  private RequestMethod method;
  private String url;
  private JSONObject params;
  private Object tag;
  private long timestamp;
  private boolean cached;
  private int retryCount;
  private JSONObject response;

  public Request(RequestDispatcher d) {
    dispatcher = d;
    state = State.IDLE;
    method = RequestMethod.GET;
    timestamp = 0;
    cached = false;
    retryCount = 0;
    id = allocateId();
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Public

  ////////////////////////////////////////////////////////////////////////////////////////////////

  public void cancel() {
    // Transition checks are asserts, so they run only with assertions enabled; otherwise any state
    // is accepted.
    assert (state == State.EXECUTING || state == State.ENQUEUED);
    state = State.CANCELLED;
    result = null;
    error = null;
  }

  public void complete(final ServerResponse result) {
    assert (state == State.EXECUTING);
    // Completion and failure each clear the other outcome and cancel clears both, so a finished
    // request holds a result or an error, never both.
    state = State.COMPLETED;
    this.result = result;
    this.error = null;
  }

  public void enqueue() {
    assert (state == State.IDLE);
    state = State.ENQUEUED;
  }

  public void execute() {
    assert (state == State.IDLE || state == State.ENQUEUED);
    state = State.EXECUTING;
  }

  public void fail(final Exception error) {
    assert (state == State.EXECUTING);
    state = State.FAILED;
    this.result = null;
    this.error = error;
  }

  public int getId() {
    return id;
  }

  public Object getTag() {
    return tag;
  }

  public void setTag(final Object o) {
    tag = o;
  }

  public ServerResponse getResult() {
    return result;
  }

  public Exception getError() {
    return error;
  }

  public JSONObject getResponse() {
    return response;
  }

  public void setResponse(final JSONObject jo) {
    response = jo;
  }

  public synchronized State getState() {
    return state;
  }

  public String getUrl() {
    return url;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long ts) {
    timestamp = ts;
  }

  public boolean isFinished() {
    final State rs = getState();
    // RETRY, IDLE, ENQUEUED and EXECUTING count as unfinished.
    return (rs == State.COMPLETED || rs == State.CANCELLED || rs == State.FAILED);
  }

  public boolean isRetrying() {
    final State rs = getState();
    return (rs == State.RETRY);
  }

  public boolean isCached() {
    return cached;
  }

  public String getCacheKey() {
    String cacheKey = null;

    // Only GET requests get a key; other methods return null.
    if (getMethod() == RequestMethod.GET) {
      final String source;
      try {
        // String concatenation turns a null URL or null params into the text null, so such
        // requests still get a key.
        source = getUrl() + getParams();
      } catch (Exception e) {
        return cacheKey;
      }
      try {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.reset();
        Logger.debug("Request", " MD5(" + source + ")");
        md5.update(source.getBytes());
        byte[] digest = md5.digest(source.getBytes());
        BigInteger hash = new BigInteger(1, digest);
        // Signum 1 keeps the value positive; toString(16) drops leading zeros, so a key can be
        // shorter than 32 hex digits.
        cacheKey = hash.toString(16);
      } catch (NoSuchAlgorithmException e) {
        // no MD5 available: the request gets no cache key
      }
    }
    return cacheKey;
  }

  public RequestMethod getMethod() {
    return this.method;
  }

  public void setCached(final boolean isCached) {
    cached = isCached;
  }

  public int incrementRetryCount() {
    // Sets RETRY and returns the new count, so the first retry returns 1.
    state = State.RETRY;
    return ++retryCount;
  }

  public RequestDispatcher getDispatcher() {

    // A request built with a null dispatcher fails only here, not at construction.
    if (dispatcher == null) {
      throw new IllegalStateException();
    }

    return this.dispatcher;
  }

  public JSONObject getParams() {
    return params;
  }

  public enum State {

    CANCELLED, COMPLETED, ENQUEUED, EXECUTING, RETRY, FAILED, IDLE

  }
}
