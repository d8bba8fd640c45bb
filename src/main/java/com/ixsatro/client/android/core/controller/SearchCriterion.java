/*
 * Holds one search condition made of a key, a match type and a value. The value is either a string
 * or a collection converted into a JSONArray.
 */
package com.ixsatro.client.android.core.controller;

import java.util.Collection;

import org.json.JSONArray;

class SearchCriterion {

    private final String key;
    private final MatchType matchType;
    private final Object value;

    public SearchCriterion(String key, MatchType matchType, String value) {
        super();
        this.key = key;
        this.matchType = matchType;
        this.value = value;
    }

    public SearchCriterion(String key, MatchType matchType, Collection value) {
        super();
        this.key = key;
        this.matchType = matchType;
        this.value = new JSONArray(value);
    }

    public String qualifiedName() {
        String matchName = matchType.getName();
        // A match type with no name leaves the key unchanged; otherwise the name is appended, e.g.
        // key age with name gt gives age_gt.
        return matchName == null ? key : String.format("%s_%s", key, matchName);
    }

    public Object getValue() {
        return value;
    }
}
