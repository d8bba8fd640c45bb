/*
 * A user request whose user is the buddy; the owner, the user the buddy belongs to, is kept beside
 * it.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;

/**
 * A request about one buddy of a user.
 */
class BuddyRequest extends UserRequest {
	protected User owner;

	BuddyRequest(RequestDispatcher callback, Game game, User owner, User buddy) {
		super(callback, game, buddy);
		this.owner = owner;
	}
}
