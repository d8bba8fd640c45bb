/*
 * Extends ControllerListener with notifications for a provider request being sent, succeeding or
 * being cancelled, each receiving a ProviderEvent.
 */
package com.ixsatro.client.android.core.controller;

public interface RequestObserver extends ControllerListener {

	public void onRequestSent(ProviderEvent event);

	public void onRequestSucceeded(ProviderEvent event);

	public void onRequestCancelled(ProviderEvent event);
}
