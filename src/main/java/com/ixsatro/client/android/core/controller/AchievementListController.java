package com.ixsatro.client.android.core.controller;

import android.content.Context;

import com.ixsatro.client.android.core.model.Achievement;
import com.ixsatro.client.android.core.model.AchievementsStore;
import com.ixsatro.client.android.core.model.Award;
import com.ixsatro.client.android.core.model.AwardList;
import com.ixsatro.client.android.core.model.DefaultAchievementsStore;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;
import com.ixsatro.client.android.core.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is a convenience class to fetch achievements of the user, check their status
 * and to update them if necessary.
 *
 */
public class AchievementListController extends RequestController {
    /**
     * Starts as an empty unmodifiable list, so getAchievements and countUnlocked give an empty
     * list and 0 until a refresh completes.
     */
    private List achievements = Collections.emptyList();
    private AchievementsStore store = null;
    private AwardList awardBundle = null;
    /**
     * Static, so it is shared by every instance. While it is null, getAwardBundle prefers the
     * client's award list and registers a freshly loaded one on the client.
     */
    private static String bundleName = null;
    private boolean autoRefresh = true;
    private User user = null;

    /**
     * Creates a new AchievementListController which will use the active session and the
     * given listener.
     *
     * @param listener The listener to attach to this controller
     */
    public AchievementListController(ControllerListener listener) {
        this(null, listener);
    }

    /**
     * Creates a new AchievementListController which will use the given session and the defined
     * listener. By default the achievements of the session user are queried.
     *
     * @param session  The session to use to determine the achievements
     * @param listener The listener to attach to the controller
     */
    public AchievementListController(Session session, ControllerListener listener) {
        super(session, listener, false);

        // Captured once at construction, so by default the session user's achievements are
        // queried.
        user = getSessionUser();
    }

    /**
     * Each fetched achievement is merged into the entry with the same award identifier in the
     * current list, which is why handleResponse loads the local list first; an award that list
     * skipped is skipped here too.
     */
    private void saveAchievements(List achs) {
        for (Achievement ach : (List<Achievement>) achs) {
            Achievement loaded = findAchievement(ach.getAward()
                    .getIdentifier());
            if (loaded != null)
                loaded.update(ach, false);
        }

        getStore()
                .save();
    }

    private void checkBundle() {
        if (getAwardBundle() == null) {
            throw new IllegalStateException("no SLAwards.bundle found in the assets");
        }
    }

    private void loadLocalAchievements() {
        List content = new ArrayList<>();
        AwardList bundle = getAwardBundle();

        AchievementsStore store = getStore();

        // An award that cannot be built is logged and skipped, so the list can be shorter than the
        // bundle.
        for (Award award : (List<Award>) bundle.getAwards()) {
            try {
                Achievement achievement = new Achievement(bundle,
                        award.getIdentifier(), store);
                content.add(achievement);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn("can't create achievement from local store for award: " + award);
            }
        }

        setAchievementList(content);
    }

    private void fetchAchievements() {
        AchievementGetRequest req = new AchievementGetRequest(getDispatcher(),
                getUser(), getClient(), getAwardBundle());
        // 120000 ms, i.e. two minutes.
        req.setTimestamp(120000L);
        doRequest(req);
    }

    /**
     * Tries to find the achievement of the award with the given identifier. Returns null if not found.
     *
     * @param name The award identifier to look for
     * @return The found achievement or null
     * @throws IllegalStateException if no award bundle is available
     */
    public Achievement findAchievement(String name) {
        checkBundle();

        Award originalAward = getAwardBundle().getAwardWithIdentifier(name);

        for (Achievement achievement : (List<Achievement>) getAchievements()) {
            // Matches by Award equality against the bundle's award, not by comparing identifier
            // strings.
            if (originalAward.equals(achievement.getAward())) {
                return achievement;
            }
        }

        return null;
    }

    /**
     * Sets the user for which you want to get the achievements information.
     * Make sure you have the permissions to access this information before
     * calling <code>refresh()</code>.
     *
     * @param user The new user
     */
    public void setUser(User user) {
        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }

        this.user = user;
    }

    /**
     * Sets the list of loaded achievements
     *
     * @param achs The achievements to use
     */
    protected void setAchievementList(List achs) {
        // The list is wrapped as a read-only view, not copied, so the caller must not change achs
        // afterwards.
        achievements = Collections.unmodifiableList(achs);
    }

    /**
     * Controls whether <code>refresh()</code> fetches the achievements from the server
     * as long as the local store has not been loaded. The default is <code>true</code>.
     *
     * @param value <code>true</code> if the achievements should be fetched while the store is not loaded
     */
    public void setAutoRefresh(boolean value) {
        autoRefresh = value;
    }

    @Override
    boolean handleResponse(Request request, ServerResponse response) {
        // Every failure, including a non-200 status, leaves as an IllegalStateException wrapping
        // the cause; false is never returned.
        try {
            if (response.getStatusCode() != 200) {
                throw new IllegalStateException("invalid response status: " +
                        response.getStatusCode());
            }

            //We will load the unlocked achievements from the server. The
            //rest of the achievements will be created using the local information
            //We use a map to look up the achievements during the creation
            Map unlockedAchievements = new HashMap();

            JSONArray achs = response.getObject()
                    .getJSONArray("achievements");
            AwardList awardPool = getAwardBundle();

            for (int i = 0, j = achs.length(); i < j; i++) {
                JSONObject achData = achs.getJSONObject(i)
                        .getJSONObject(Achievement.JSON_KEY);
                Achievement ach = new Achievement(awardPool, achData);

                // Keyed by award identifier; if the response repeats an identifier, the later
                // entry wins.
                unlockedAchievements.put(ach.getAward()
                        .getIdentifier(), ach);
            }

            //now we create the complete list of achievements
            List content = new ArrayList();

            // The result follows the bundle's order. Awards the server did not return get a fresh
            // Achievement, and server entries whose award is not in the bundle are dropped.
            for (Award award : (List<Award>) awardPool.getAwards()) {
                Achievement achievement = (Achievement) unlockedAchievements.get(award.getIdentifier());

                if (achievement == null) {
                    achievement = new Achievement(award);
                }

                //add the achievement to the content
                content.add(achievement);
            }

            // Only the session owner's achievements are merged and saved to the store. Another
            // user's results replace the list without touching the store.
            if (getSession().isCurrentUser(getUser())) {
                // merge the fetched achievements into the locally stored ones
                loadLocalAchievements();
                saveAchievements(content);
            } else {
                setAchievementList(content);
            }

            return true;
        } catch (Exception exc) {
            //we rethrow the error in this case
            throw new IllegalStateException(exc);
        }
    }

    /**
     * Returns the currently loaded achievements.
     *
     * @return The loaded achievements
     */
    public List getAchievements() {
        return achievements;
    }

    AchievementsStore getStore() {
        // Created lazily once per controller, from the session context and the client identifier.
        if (store == null) {
            Context ctx = getSession()
                    .getContext();
            String clientId = getClient()
                    .getIdentifier();

            store = new DefaultAchievementsStore(ctx, clientId);
        }

        return store;
    }

    /**
     * Returns the award bundle which is used to provide all achievements.
     *
     * @return The awards bundle used to derive all achievements
     */
    public AwardList getAwardBundle() {
        if (awardBundle != null) {
            return awardBundle;
        }

        // With no bundle name set, the client's award list is used if it has one.
        if (awardBundle == null && bundleName == null) {
            //try to take the award bundle from the client
            awardBundle = getClient().getAwardList();
        }

        // Otherwise the bundle is loaded from assets. Only the unnamed default is registered on
        // the client, so a named bundle never replaces the client's list.
        if (awardBundle == null) {
            awardBundle = AwardList.load(getSession().getContext(),
                    getClient().getIdentifier(), bundleName);

            if (bundleName == null) {
                //register the prepared award bundle
                getClient().setAwardList(awardBundle);
            }
        }

        return awardBundle;
    }

    /**
     * Returns the user who is currently being queried.
     *
     * @return The user which is queried. By default this is the session user.
     */
    public User getUser() {
        return user;
    }

    /**
     * Returns the amount of unlocked achievements
     *
     * @return The number of unlocked achievements
     */
    public int countUnlocked() {
        int count = 0;

        for (Achievement achievement : (List<Achievement>) getAchievements()) {
            if (achievement.isAchieved()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Refreshes the achievements represented by this controller, either from the
     * local store or from the server.
     *
     * @throws IllegalStateException if no award bundle is available
     */
    public void refresh() {
        // Runs before prepareRequest, so a missing bundle throws before any request state is set
        // up.
        checkBundle();
        cancel();

        // The server is asked when the queried user is not the session owner, or when autoRefresh
        // is on and the store is not loaded yet. Otherwise the local list is used and success is
        // reported at once, with no request.
        if (!getSession().isCurrentUser(getUser()) || (autoRefresh && !getStore().isLoaded())) {
            //if the user is not the session's user or we are in autoRefresh mode AND the store has not
            //loaded already then we don't load local achievements
            //those will be fetched during handleResponse
            fetchAchievements();
        } else {
            loadLocalAchievements();
            notifySuccess();
        }
    }

    /**
     * Returns if the achievements store has been loaded.
     *
     * @return <code>true</code> if the achievement information has been loaded
     */
    public boolean isStoreReady() {
        return getStore().isLoaded();
    }
}
