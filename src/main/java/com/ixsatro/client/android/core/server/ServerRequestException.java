/*
 * ServerException subtype with the same four message and cause constructors, so callers can catch
 * it apart from other server errors.
 */
package com.ixsatro.client.android.core.server;

class ServerRequestException extends ServerException {

  private static final long serialVersionUID = -3439230897708955860L;

  public ServerRequestException() {

  }

  public ServerRequestException(String detailMessage) {

    super(detailMessage);

  }

  public ServerRequestException(Throwable throwable) {

    super(throwable);

  }

  public ServerRequestException(String detailMessage, Throwable throwable) {

    super(detailMessage, throwable);

  }

}
