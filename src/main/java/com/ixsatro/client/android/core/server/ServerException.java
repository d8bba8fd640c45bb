/*
 * Checked base exception for server errors, offering the four usual Exception constructors for
 * message and cause.
 */
package com.ixsatro.client.android.core.server;

class ServerException extends Exception {

  private static final long serialVersionUID = -2669708330654835714L;

  public ServerException() {

  }

  public ServerException(String detailMessage) {

    super(detailMessage);

  }

  public ServerException(Throwable throwable) {

    super(throwable);

  }

  public ServerException(String detailMessage, Throwable throwable) {

    super(detailMessage, throwable);

  }

}
