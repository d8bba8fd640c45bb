package com.ixsatro.client.android.core.addon;

public final class RSSFeed$RequestNextItemCanceledException extends
		RuntimeException {

	private static final long serialVersionUID = 1L;

}
