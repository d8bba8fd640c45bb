package com.ixsatro.client.android.core.model;

/**
 * A user's profile as the service keeps it.
 */
public class UserProfile {
}
