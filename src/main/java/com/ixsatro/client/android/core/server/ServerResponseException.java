/*
 * ServerException subtype with the same four message and cause constructors, so callers can catch
 * it apart from other server errors.
 */
package com.ixsatro.client.android.core.server;

class ServerResponseException extends ServerException {

  private static final long serialVersionUID = 8700753495479391505L;

  public ServerResponseException() {

  }

  public ServerResponseException(String detailMessage) {

    super(detailMessage);

  }

  public ServerResponseException(Throwable throwable) {

    super(throwable);

  }

  public ServerResponseException(String detailMessage, Throwable throwable) {

    super(detailMessage, throwable);

  }

}
