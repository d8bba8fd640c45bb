/*
 * Builds a DELETE request that removes a buddy relationship. The path is formed from the
 * identifiers of the owner and user fields that the BuddyRequest superclass holds, and no body is
 * sent.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONObject;

class BuddyDeleteRequest extends BuddyRequest {
    public static Object tag = BuddyDeleteRequest.class;

    public BuddyDeleteRequest(RequestDispatcher callback, User aUser, User buddy) {
        super(callback, null, aUser, buddy);
        // This runs after super(...), so any tag the superclass constructor sets is replaced by
        // this class's tag.
        setTag(tag);
    }

    @Override
    public String getUrl() {
        return String.format("/service/users/%s/buddies/%s", owner.getIdentifier(), user.getIdentifier());
    }

    @Override
    public JSONObject getParams() {
        // A DELETE carries everything in its path, so there is no JSON body.
        return null;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.DELETE;
    }
}
