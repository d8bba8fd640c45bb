package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

/**
 * GET of a user's context within a game. The game and user must both be given.
 */
class UserContextRequest extends UserRequest {
	protected UserContextRequest(RequestDispatcher callback, Game game, User user) {
		super(callback, game, user);
	} 

    @Override
    public String getUrl() {
        return String.format("/service/games/%s/users/%s/context", this.game.getIdentifier(), this.user.getIdentifier());
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }
    public static Object tag = UserContextRequest.class;
}
