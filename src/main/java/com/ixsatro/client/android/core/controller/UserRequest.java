/*
 * A base GET request for a user record. It holds the user and an optional game that subclasses
 * build on, sends no body, and tags itself with UserRequest.tag; subclasses override the URL,
 * params, method or tag.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONObject;

class UserRequest extends Request {
    public static Object tag = UserRequest.class;
    protected User user;
    protected Game game;
    public UserRequest(RequestDispatcher callback, Game game, User user) {
        super(callback);
        this.user = user;
        this.game = game;
        // Subclasses that want their own tag must call setTag after super(...), as
        // BuddyListRequest and UserUpdateRequest do.
        setTag(tag);
    }

    @Override
    public String getUrl() {
        // A game that is null or has no identifier gives "/service/users/u1" for user "u1". Game
        // "g1" gives "/service/games/g1/users/u1". The user must be non-null.
        return (this.game == null || this.game.getIdentifier() == null) ?
                String.format("/service/users/%s", user.getIdentifier()) :
                String.format("/service/games/%s/users/%s", this.game.getIdentifier(), user.getIdentifier());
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
