/*
 * Builds a GET request for one page of games, either for a given user or across all games.
 * GamesListController creates it with the paging window, an optional search list tag and an
 * optional device. getParams turns these into an offset, a page size and, when a tag is present, a
 * search_list object that can also limit results to games playable on the device.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Device;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.RequestDispatcher;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

class GameSearchRequest extends Request {
    final GamesListController owner;
    private final User user;
    private final String searchId;
    private final Device device;
    private final int offset;
    private final int perPage;

    public GameSearchRequest(GamesListController owner, RequestDispatcher dispatcher,
                             User user, String tag, Device device, int offset, int perPage) {
        super(dispatcher);
        this.owner = owner;
        this.offset = offset;
        this.perPage = perPage;
        this.user = user;
        searchId = tag;
        this.device = device;
    }

    @Override
    public String getUrl() {
        // A null user selects the global games path; otherwise the path is scoped to that user's
        // id.
        if (user != null) return String.format("/service/users/%s/games", user.getId());
        return "/service/games";
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("per_page", perPage);
            // Without a tag only offset and per_page are sent, e.g. offset 20 and perPage 10 give
            // {"offset":20,"per_page":10}.
            if (searchId != null) {
                JSONObject searchCfg = new JSONObject();
                searchCfg.put("id", searchId);
                // The device condition is added only inside a tagged search, so a device passed
                // without a tag has no effect.
                if (device != null) {
                    SearchQuery q = new SearchQuery();
                    SearchCriterion cond = new SearchCriterion("playable_by_device", MatchType.EXACT,
                            device.getId());
                    q.addCondition(cond);
                    searchCfg.put("definition", q.toJson());
                }
                params.put("search_list", searchCfg);
            }
            return params;
        } catch (JSONException e) {
            // JSONException is checked and getParams does not declare it, so it is wrapped in an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }
}
