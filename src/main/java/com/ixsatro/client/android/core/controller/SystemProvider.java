/*
 * Receiver provider under the key "system" that counts as connected for any session and accepts
 * only an empty argument list.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.ReceiverProvider;
import com.ixsatro.client.android.core.model.Session;

class SystemProvider implements ReceiverProvider {
    /**
     * Every accepted call returns this one shared empty array.
     */
    private final String[] emptyArgs = new String[0];

    @Override
    public String getKey() {
        return "system";
    }

    @Override
    public boolean isConnected(Session session) {
        return true;
    }

    @Override
    public String[] toIdArray(Object... args) {
        //only an empty argument list is accepted

        if (args.length > 0) {
            // Any argument at all rejects the call with null.
            return null;
        }

        return emptyArgs;
    }

}
