/*
 * POSTs a new challenge to a game's challenge collection. The body wraps the challenge's own JSON
 * under Challenge.JSON_KEY.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Challenge;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

class ChallengeRequest extends Request {
    public ChallengeRequest(RequestDispatcher callback, Game game, Challenge challenge) {
        super(callback);

        // The game is checked here because getUrl dereferences it. The challenge is not checked,
        // so a null challenge only shows up when getParams calls toJson.
        if (game == null) throw new IllegalStateException("internal error: aGame should be set");

        this.game = game;
        this.challenge = challenge;
	}

    protected Game game;
    protected Challenge challenge;

    @Override
    public String getUrl() {
        return String.format("/service/games/%s/challenges", this.game.getIdentifier());
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Gives a body of the form {Challenge.JSON_KEY: challenge JSON}.
            jsonObject.put(Challenge.JSON_KEY, this.challenge.toJson());
        } catch (JSONException e) {
            // The JSONException becomes unchecked so the overridden getParams need not declare it,
            // and the cause is kept.
            throw new IllegalStateException("Invalid challenge data", e);
        }
        return jsonObject;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

}
