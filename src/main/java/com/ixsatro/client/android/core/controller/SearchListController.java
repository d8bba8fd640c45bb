/*
 * A request that carries a game, a named search built from its list name and definition, a page
 * size, and an optional user set after construction.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestDispatcher;

/**
 * A request for a named search list of a game, one page at a time.
 */
class SearchListController extends Request {
	protected final Game game;
	protected final SearchSpec searchSpec;
	protected final int perPage;
	protected User user;

	SearchListController(RequestDispatcher dispatcher, Game game, boolean useCache, int perPage, String listName,
			SearchQuery definition) {
		super(dispatcher);
		this.game = game;
		this.perPage = perPage;
		searchSpec = new SearchSpec(listName, definition);
		// Whether the response may be served from the cache is fixed at construction.
		setCached(useCache);
	}

	void setUser(User user) {
		this.user = user;
	}
}
