/*
 * Lists a user's buddies by GET, inheriting UserRequest's method and its null params while
 * replacing the path and the tag.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;

class BuddyListRequest extends UserRequest {
    public BuddyListRequest(RequestDispatcher callback, Game game, User user) {
        super(callback, game, user);
        // Replaces the tag set by UserRequest's constructor.
        setTag(tag);
    }
    /**
     * Static fields are set when the class loads, before any constructor runs, so setTag above
     * already sees this value even though it is declared below.
     */
    public static Object tag = BuddyListRequest.class;

    @Override
    public String getUrl() {
        // Both branches give the same path, so the game never enters the URL; for example, user
        // "u1" gives "/service/users/u1/buddies" with or without a game.
        return (this.game == null || this.game.getIdentifier() == null) ?
                String.format("/service/users/%s/buddies", this.user.getIdentifier()) :
                String.format("/service/users/%s/buddies", this.user.getIdentifier());
    }
}
