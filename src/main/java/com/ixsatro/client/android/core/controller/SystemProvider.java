package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.MessageProvider;
import com.ixsatro.client.android.core.model.Session;

class SystemProvider implements MessageProvider {
    /**
     * This one instance is returned on every accepted call and is shared by all callers.
     */
    private final String[] emptyArgs = new String[0];

    @Override
    public String getProviderName() {
        return "system";
    }

    @Override
    public boolean isAvailable(Session session) {
        return true;
    }

    @Override
    public String[] toStringArray(Object... args) {
        //only an empty argument list is accepted

        if (args.length > 0) {
            // Any argument at all is rejected with null, never with an array.
            return null;
        }

        return emptyArgs;
    }

}
