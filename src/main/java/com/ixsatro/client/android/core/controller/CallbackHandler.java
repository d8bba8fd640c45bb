/*
 * An Android Handler that delivers a change to one BuddyRecord to a BuddyChangeListener carried in
 * each message, picking the listener method from msg.what.
 */
package com.ixsatro.client.android.core.controller;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    /**
     * Uses Handler's no-argument constructor, which binds to the calling thread's Looper, so it
     * must be built on a thread that has one.
     */
    public CallbackHandler(BuddyRecord ownerTemp) {
        this.owner = ownerTemp;
    }
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a BuddyChangeListener or the cast throws. A what value other than 1,
            // 2 or 3 does nothing.
            BuddyChangeListener obj = (BuddyChangeListener) msg.obj;

            // msg.what: 1 = removed, 2 = updated, 3 = added
            switch (msg.what) {
                case 1: {
                    obj.onBuddyRemoved(owner);
                    break;
                }
                case 2: {
                    obj.onBuddyUpdated(owner);
                    break;
                }

                case 3: {
                    obj.onBuddyAdded(owner);
                    break;
                }
                
            }
        }

        private BuddyRecord owner;
    }
