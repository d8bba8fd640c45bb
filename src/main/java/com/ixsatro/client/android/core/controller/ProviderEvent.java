package com.ixsatro.client.android.core.controller;

/**
 * What a RequestObserver hears of a request.
 */
public class ProviderEvent {
}
