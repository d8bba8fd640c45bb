package com.ixsatro.client.android.core.controller;

/**
 * A buddy whose change a BuddyChangeListener hears of.
 */
public class BuddyRecord {
}
