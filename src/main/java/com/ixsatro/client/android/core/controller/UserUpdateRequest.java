/*
 * PUTs a user's login name, display name and profile, as captured when the request is built, to
 * the path inherited from UserRequest.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.model.UserProfile;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

class UserUpdateRequest extends UserRequest {
    public static Object tag = UserUpdateRequest.class;
    private final String loginName;
	private final String displayName;
    private final UserProfile profile;
    public UserUpdateRequest(RequestDispatcher callback, Game game, User aUser) {
		super(callback, game, aUser);
		// These three values are snapshotted at construction, and aUser is dereferenced, so it
		// must be non-null.
		this.loginName = aUser.getLoginName();
		this.displayName = aUser.getDisplayName();
        this.profile = aUser.getProfile();
        // Replaces the tag set by UserRequest's constructor.
        setTag(UserUpdateRequest.tag);
	}

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();

        try {
            // user is the same object as aUser, so any later change to these three fields on it is
            // overwritten each time params are built. Its other fields are serialized as they
            // stand at that moment.
            user.setLoginName(this.loginName);
            user.setDisplayName(this.displayName);
            user.setProfile(this.profile);
            jsonObject.put(User.JSON_KEY, user.toJson());
        } catch(JSONException e) {
            throw new IllegalStateException("Invalid user data", e);
        }
        return jsonObject;
    }

    @Override
    public RequestMethod getMethod() {
        // The URL is inherited, so the PUT goes to the game-scoped path when the game has an
        // identifier.
        return RequestMethod.PUT;
    }

}
