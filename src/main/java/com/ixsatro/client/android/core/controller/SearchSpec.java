/*
 * Pairs a search list name with an optional query and serializes both into one JSON object.
 */
package com.ixsatro.client.android.core.controller;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchSpec {

    private String name;
    private SearchQuery definition;

    SearchSpec(String name, SearchQuery definition) {
        this.name = name;
        this.definition = definition;
    }

    JSONObject toJson() {
        JSONObject res = new JSONObject();
        try {
            res.put("name", name);
            // The definition key is left out entirely when no query was given.
            if (definition != null) res.put("definition", definition.toJson());
            return res;
        } catch (JSONException e) {
            throw new IllegalStateException("Invalid search spec data");
        }
    }

    void addReferenceUser(String userId) {
        // Without a query the reference user id is dropped, so it never reaches the JSON.
        if (definition != null) {
            SearchCriterion crit = new SearchCriterion("reference_user_id", MatchType.EXACT, userId);
            definition.addCondition(crit);
        }
    }
}
