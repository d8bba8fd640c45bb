package com.ixsatro.client.android.core.controller;

/**
 * Checked exception that adds no fields or methods to Exception.
 */
public class RequestCancelledException extends Exception {
}
