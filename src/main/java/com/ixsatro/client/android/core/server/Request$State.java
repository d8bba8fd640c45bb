package com.ixsatro.client.android.core.server;

public enum Request$State {

  CANCELLED, COMPLETED, ENQUEUED, EXECUTING, RETRY, FAILED, IDLE

}
