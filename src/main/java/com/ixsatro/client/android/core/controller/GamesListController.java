package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Device;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A controller for listing and paging though a list of game definitions.
 * <p>
 * <p>Prior to making the list request, set the list size. This parameter sets how many games are on
 * each page. <p>Then data is fetched by calling one of the load methods.  Each load
 * method loads a different list of games.  The following lists are included with this controller
 * <ul>
 * <li>{@link #loadBuddyGames} returns games that the user's buddies are playing</li>
 * <li>{@link #loadFeaturedGames} returns featured games</li>
 * <li>{@link #loadNewGames} returns new games</li>
 * <li>{@link #loadPopularGames} returns popular games</li>
 * </ul>
 * </p><p>
 * If paging is supported by the currently loaded list, then the <code>hasNextPage</code> and
 * <code>hasPreviousPage</code> methods will return true. Use these to test if a page exists and then use
 * <code>nextPage</code> and <code>previousPage</code> to display the given pages.
 * </p><p>
 * You can call another load method even before the current one has finished loading.
 * The old request will be cancelled.
 * </p>
 */
public class GamesListController extends RequestController {
    /**
     * Keeps the current offset, page size and the most recently loaded page of games.
     */
    private final PagingState pager = new PagingState();
    private boolean useDevice = true;
    private String listTag = null;
    private User listUser = null;

    /**
     * Create a games list controller.
     *
     * @param l An optional callback listener.
     */
    public GamesListController(ControllerListener l) {
        super(null, l, false);
    }

    private void loadList(String tag, User user) {
        // This compares references, not contents. The load methods pass string literals, which are
        // interned, so reloading the same list keeps its state, while switching lists resets
        // paging and the user.
        if (listTag != tag) {
            resetState();
            listTag = tag;
            listUser = user;
        }
        // Every load starts again from offset 0.
        fetchPage(0);
    }

    private void fetchPage(int offset) {
        // Any earlier request is cancelled first, so only the latest load or page fetch is sent.
        cancel();
        pager.setOffset(offset);
        Device device = useDevice ? getSession().getDevice() : null;
        GameSearchRequest req = new GameSearchRequest(this, getDispatcher(), listUser,
                listTag, device, offset, pager.getPageSize());
        req.setTimestamp(10 * 60 * 1000); // 10 minutes
        doRequest(req);
    }

    private void resetState() {
        listUser = null;
        listTag = null;
        pager.reset();
    }

    /**
     * Sets the maximum length of each page of games fetched from a request.
     * <p>
     * <p>
     * This does not change the page currently being displayed. So if it has been set to a larger or
     * smaller value, then the next load request will include these new parameters but a currently
     * in progress request (if any) will continue loading with the old parameters.
     * </p>
     *
     * @param s the page size.
     */
    public void setPageSize(int s) {
        // The size is read when the next page is fetched, so it does not affect a request already
        // sent.
        pager.setPageSize(s);
    }

    /**
     * Load the games of the given user.
     *
     * @throws IllegalArgumentException if the user is null.
     */
    public void setUser(User u) {
        if (u == null) throw new IllegalArgumentException("user must not be null");
        // The same user keeps the paging state unless a search list is loaded. Otherwise it is
        // reset, which also clears the tag, so that user's games are requested without a list.
        if (!u.equals(listUser) || listTag != null) {
            resetState();
            listUser = u;
        }
        fetchPage(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    boolean handleResponse(Request request, ServerResponse response) throws JSONException {
        boolean success = false;
        try {
            int code = response.getStatusCode();

            // Only a 200 status with an array body counts. Anything else throws and reaches the
            // caller through rethrow.
            if (code == 200 && response.getArray() != null) {
                List newGames = new ArrayList();
                JSONArray gamesData = response.getArray();
                int n = gamesData.length();
                // Check if there is a currently loaded game
                Game loadedGame = getSession().getListener();
                for (int i = 0; i < n; ++i) {
                    // Each element must wrap the game under Game.JSON_KEY. Otherwise getJSONObject
                    // throws and the whole page fails.
                    JSONObject gameJson = gamesData.getJSONObject(i).getJSONObject(Game.JSON_KEY);
                    Game newGame = new Game(gameJson);
                    // If it's the same game just update existing game object
                    // Otherwise use the new game object
                    if (loadedGame != null && loadedGame.equals(newGame)) {
                        loadedGame.readJson(gameJson);
                        newGames.add(loadedGame);
                    } else newGames.add(newGame);
                }
                // Items are replaced only after the whole array has parsed without error.
                pager.setItems(newGames);
                success = true;
            } else throw new Exception("Request failed");
        } catch (Throwable e) {
            throw rethrow(e);
        }

        return success;
    }

    /**
     * Returns a list of {@link Game} objects.
     *
     * @return A list of games matching the load request.
     */
    public List getGames() {
        return pager.getItems();
    }

    /**
     * True if there is another list of game definitions available that can be downloaded.
     */
    public boolean hasNextPage() {
        return pager.hasNext();
    }

    /**
     * True if there is a previous list of game definitions available that can be downloaded.
     */
    public boolean hasPreviousPage() {
        return pager.hasPrevious();
    }

    /**
     * Request the next list of game definitions from the server.
     * <p>
     * <p>If {@link #hasNextPage} returns true, then the next page can be requested.
     * </p>
     *
     * @throws IllegalStateException if there isn't a next page to request.
     */
    public void nextPage() {
        // Check hasNextPage first; calling this without a next page throws.
        if (!hasNextPage()) throw new IllegalStateException("There's no next range");
        if (pager.hasOffset()) fetchPage(pager.getNextOffset());
        else fetchPage(0); // If paging is not supported just re-fetch first page
    }

    /**
     * Request the previous list of game definitions from the server.
     * <p>
     * <p>If {@link #hasPreviousPage} returns true, then the previous page can be requested.
     * </p>
     *
     * @throws IllegalStateException if there isn't a previous page to request.
     */
    public void previousPage() {
        // Check hasPreviousPage first; calling this without a previous page throws.
        if (!hasPreviousPage()) throw new IllegalStateException("There's no previous range");
        if (pager.hasOffset()) fetchPage(pager.getPreviousOffset());
        else fetchPage(0); // If paging is not supported just re-fetch first page
    }

    /**
     * Load games that the current user's buddies are playing.
     */
    public void loadBuddyGames() {
        // Only this list is scoped to a user. The other lists pass null and use the all-games URL.
        loadList("#buddy_games", getSessionUser());
    }

    /**
     * Load the list of featured games.
     */
    public void loadFeaturedGames() {
        loadList("#featured_games", null);
    }

    /**
     * Load the list of popular games.
     */
    public void loadPopularGames() {
        loadList("#popular_games", null);
    }

    /**
     * Load the list of new games.
     */
    public void loadNewGames() {
        loadList("#new_games", null);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
