package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.server.RequestMethod;

/**
 * GET of a user's context within a game. game16 and user must both be set before getUrl is called.
 */
class UserContextRequest extends UserRequest {
	protected UserContextRequest() {
		super(null, null, null);
	} 

    @Override
    public String getUrl() {
        return String.format("/service/games/%s/users/%s/context", this.game16.getIdentifier(), this.user.getIdentifier());
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }
    public static Object tag3 = UserContextRequest.class;
    private Game game16;
}
