/*
 * Describes a GET request for the buddies of one user within one game. It builds the path from
 * both ids and sends no body, and every instance carries the same tag object.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONObject;

class BuddiesRequest extends Request {
    private User user;
    private Game game;
    /**
     * The class object itself is the tag, so all instances of this request share it.
     */
    static final Object requestTag = BuddiesRequest.class;

    public BuddiesRequest(RequestDispatcher d, User u, Game g) {
        super(d);
        user = u;
        game = g;
        setTag(requestTag);
    }

    @Override
    public String getUrl() {
        // User and game must both be non-null when the URL is built, or calling getId fails with a
        // NullPointerException.
        return String.format("/service/users/%s/games/%s/buddies", user.getId(), game.getId());
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }
}
