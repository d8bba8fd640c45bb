/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.ixsatro.client.android.core.controller;

class ControllerPlaceholder2 {
}
