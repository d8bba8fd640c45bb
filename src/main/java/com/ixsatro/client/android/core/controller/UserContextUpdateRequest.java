/*
 * Sends a user's context, converted with JsonUtil, together with its version to the game-scoped
 * context path. It reuses UserRequest's fields but replaces the URL, the body and the method.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a user's context together with its context version. The game and user must both be
 * given.
 */
class UserContextUpdateRequest extends UserRequest {
	/**
	 * No setTag call is made here, so the instance keeps UserRequest.tag from the super
	 * constructor rather than the static tag below.
	 */
	protected UserContextUpdateRequest(RequestDispatcher callback, Game game, User user) {
		super(callback, game, user);
	} 

    @Override
    public String getUrl() {
        // Both game and user are dereferenced, so neither may be null when the URL is built.
        return String.format("/service/games/%s/users/%s/context", this.game.getIdentifier(), this.user.getIdentifier());
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null user the body is an empty object {}.
            if(user != null) {
                // The body has the form {"context": converted context, "version": context
                // version}.
                jsonObject.put("context", JsonUtil.toJson(user.getContext()));
                jsonObject.put("version", this.user.getContextVersion());
            }
        } catch(JSONException e) {
            // The JSONException is turned into an unchecked exception without its cause.
            throw new IllegalStateException("Invalid user data");
        }
        return jsonObject;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    public static Object tag = UserContextUpdateRequest.class;
}
