package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A concrete type of {@code SearchListController} that supports loading custom search type:
 * {@code #recommended_buddies}.
 */
class RecommendedBuddiesSearch extends SearchListController {

    /**
     * Initializes the SearchListController, with a Dispatcher and instructions on if caching should be used.
     * Sets the reference user.
     *
     * @param dispatcher the dispatcher to use to perform the request
     * @param app        the game context the operation will be performed in
     * @param useCache   if caching should be used for the particular request
     * @param reference  the user whose id is sent with the request
     */
    public RecommendedBuddiesSearch(RequestDispatcher dispatcher, Game app, boolean useCache,
                                    int perPage, User reference) {
        super(dispatcher, app, useCache, perPage, "#recommended_buddies", null);
        // getParams reads this.user.getId(), so the reference user has to be set before the params
        // are built.
        setUser(reference);
    }

    /**
     * Builds the params from the reference user's id and the search spec. per_page goes inside the
     * search_list object, not at the top level.
     */
    @Override
    public JSONObject getParams() {
        JSONObject res = new JSONObject();
        try {
            JSONObject user = new JSONObject();
            user.put("user_id", this.user.getId());
            res.put("user", user);
            JSONObject searchList = searchSpec.toJson();
            searchList.put("per_page", perPage);
            res.put("search_list", searchList);
            return res;
        } catch (JSONException e) {
            throw new IllegalStateException("Invalid data", e);
        }
    }
}
