package com.ixsatro.client.android.core.addon;

public enum RSSFeed$State {

	IDLE, PENDING
}
