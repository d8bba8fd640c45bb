package com.ixsatro.client.android.core.controller;

/**
 * Declares no fields or methods; only the default constructor exists.
 */
class ControllerPlaceholder {
}
