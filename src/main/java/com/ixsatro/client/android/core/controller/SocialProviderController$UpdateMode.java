package com.ixsatro.client.android.core.controller;

/**
 * Whether a provider update sends data or fetches it.
 */
public enum SocialProviderController$UpdateMode {
    
    SUBMIT, LOAD
}
