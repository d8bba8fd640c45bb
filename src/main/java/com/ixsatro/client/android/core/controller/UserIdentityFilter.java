/*
 * Reports every session as connected, maps User objects to their ids, and uses user as its key.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.ReceiverProvider;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.User;

class UserIdentityFilter implements ReceiverProvider {

    @Override
    public boolean isConnected(Session session) {
        return true;
    }

    @Override
    public String[] toIdArray(Object... objects) {
        // Returns null for no arguments or when any argument is not a User, null elements
        // included; otherwise it returns one id per user, in the order given.
        if (objects.length == 0) return null;
        String[] res = new String[objects.length];
        for (int i = 0; i < objects.length; ++i) {
            Object o = objects[i];
            if (!(o instanceof User)) return null;
            res[i] = ((User) o).getId();
        }
        return res;
    }

    @Override
    public String getKey() {
        return "user";
    }
}
