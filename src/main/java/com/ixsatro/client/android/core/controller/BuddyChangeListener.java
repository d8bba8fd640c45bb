/*
 * Callbacks fired when a buddy record is removed, added or updated.
 */
package com.ixsatro.client.android.core.controller;

public interface BuddyChangeListener extends ControllerListener {

    public void onBuddyRemoved(BuddyRecord buddy);

    public void onBuddyAdded(BuddyRecord buddy);

    public void onBuddyUpdated(BuddyRecord buddy);
}
