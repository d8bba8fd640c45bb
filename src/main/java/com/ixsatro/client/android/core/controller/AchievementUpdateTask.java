package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Achievement;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to update a single achievement on the server. Set the achievement
 * to update and then use this task to send its changes to the server.
 *
 */
public class AchievementUpdateTask extends RequestController {
    private Achievement achievement = null;

    /**
     * Creates a new instance of the task using the active session and the given listener.
     * 
     * @param listener The listener to attach to this task
     */
    public AchievementUpdateTask(ControllerListener listener) {
        this(null, listener);
    }

    /**
     * Creates a new instance of the task using a specific session and the given listener.
     * 
     * @param session The session to use
     * @param listener The listener to attach to this task
     */
    public AchievementUpdateTask(Session session, ControllerListener listener) {
        super(session, listener, false);
    }

    /**
     * Sets the achievement to update
     * @param achievement The achievement to update
     */
    public void setAchievement(Achievement achievement) {
        if(achievement == null) throw new IllegalArgumentException("achievement must not be null");

        this.achievement = achievement;
    }

    @Override
    boolean handleResponse(Request request, ServerResponse response) throws JSONException {
        try {
            int statusCode = response.getStatusCode();

            // Both 200 and 201 count as success. Any other status ends in an exception, so this
            // method never returns false.
            if(statusCode != 200 && statusCode != 201) {
                throw new Exception("invalid status code" + statusCode);
            }

            JSONObject achData = response.getObject()
            .getJSONObject(Achievement.JSON_KEY);

            // The reply is parsed against the award list of the achievement being updated. It is
            // then merged into that same instance, so callers holding it see the server state.
            Achievement result = new Achievement(achievement.getAward().getAwardList(), achData);
            achievement.update(result, true);

            return true;
        } catch(Throwable t) {
            // Passes any throwable on unchanged, checked ones included, without wrapping. The
            // return value is never produced.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the modified achievement to the server. The achievement you
     * are updating has to be set before updating it (See <code>setAchievement</code>)
     */
    public void submit() {
        // handleResponse also reads the achievement, so a request must never be sent without one.
        if(achievement == null) {
            throw new IllegalStateException("you have to set an achievement first");
        }

        AchievementPostRequest req = new AchievementPostRequest(getDispatcher(), getSessionUser(), getClient(), achievement);
        cancel();
        doRequest(req);
    }

    // rethrows the given throwable unchanged, even if it is a checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
