/*
 * The four HTTP verbs; Server sends name() as the call's "method".
 */
package com.ixsatro.client.android.core.server;

public enum RequestMethod {
	GET, POST, PUT, DELETE
}
