/*
 * Empty package-private class with no fields or methods.
 */
package com.ixsatro.client.android.core.server;

class Placeholder {
}
