/*
 * Callback for a feed fetch result; the error path passes null entries with the exception.
 */
package com.ixsatro.client.android.core.addon;

import java.util.List;

public interface RssFeedCallback {
	public void onResult(List entries, Exception error);
}
