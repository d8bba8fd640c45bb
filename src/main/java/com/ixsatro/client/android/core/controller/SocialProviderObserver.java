package com.ixsatro.client.android.core.controller;

/**
 * The SocialProviderObserver provides callbacks when a social provider is
 * loaded or if an error occurs.
 */
public interface SocialProviderObserver {

    /**
     * The social provider was loaded.
     */
    public void onProviderLoaded(SocialProviderController provider);

    /**
     * The social provider failed to load.
     */
    public void onProviderError(SocialProviderController provider, Throwable ex);
}
