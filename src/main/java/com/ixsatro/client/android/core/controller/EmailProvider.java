/*
 * Receiver provider under the key "email" that counts as connected for any session and turns a
 * non-empty list of string arguments into an id array.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.ReceiverProvider;
import com.ixsatro.client.android.core.model.Session;

class EmailProvider implements ReceiverProvider {
	@Override
	public String getKey() {
		return "email";
	}

	@Override
	public boolean isConnected(Session session) {
		return true;
	}

	@Override
	public String[] toIdArray(Object... args) {
		//at least one argument is required and all arguments have to be strings

		if (args.length >= 1) {
			String[] out = new String[args.length];

			for (int i = 0;i < args.length;i++) {
				// One non-string argument rejects the whole list, so ("a", 5) gives null.
				if (!(args[i] instanceof String)) {
					return null;
				}

				out[i] = (String) args[i];
			}

			return out;
		}

		return null;
	}
}
