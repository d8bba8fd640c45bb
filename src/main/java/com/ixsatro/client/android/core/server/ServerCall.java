package com.ixsatro.client.android.core.server;

/**
 * One call in flight and the connection it goes over.
 */
class ServerCall {
	/**
	 * No constructor sets it; it is null until assigned.
	 */
	JsonRequest connection;
}
