package com.ixsatro.client.android.core.model;

/**
 * A kind of message receiver: e-mail addresses, the system, users or a social network.
 */
public interface ReceiverProvider {
	/**
	 * Receiver writes this as "type" and compares receivers by it.
	 */
	String getKey();

	boolean isConnected(Session session);

	/**
	 * The receivers' ids, or null when one of them is not of this kind.
	 */
	String[] toIdArray(Object... receivers);
}
