package com.ixsatro.client.android.ui;

import android.content.Context;

import com.ixsatro.client.android.core.config.CoreConfig;
import com.ixsatro.client.android.core.controller.ControllerListener;
import com.ixsatro.client.android.core.controller.RequestController;
import com.ixsatro.client.android.core.controller.ScoreController;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Server;
import com.ixsatro.client.android.core.util.Logger;

import java.net.URI;

/**
 * The game's way to the score service: start(Context) when the app starts, setIcon(int) with its
 * icon, getInstance().submitScore(score, mode) to submit a score (mode 0 is the total, n level n)
 * and stop() when the app ends.
 */
public class ScoreClient implements ControllerListener {
	/** The key this game signs in to the service with. */
	private static final String APP_KEY = "5f7e18e7378a2f20790bcabb978d67d2";

	private static ScoreClient instance;
	/**
	 * Read by the leaderboard screen; 0 means no icon.
	 */
	static int icon;

	public static void start(Context context) {
		// Every call goes to the configured host plus "/service".
		Server server = new Server(URI.create(CoreConfig.host() + "/service"));
		// The game is named by the app's package name.
		Session.start(context, new Game(context.getPackageName(), APP_KEY), server);
		// getInstance returns null until start has run.
		instance = new ScoreClient();
	}

	public static void setIcon(int iconResource) {
		icon = iconResource;
	}

	public static ScoreClient getInstance() {
		return instance;
	}

	public static void stop() {
		// Queued requests are dropped, unsent scores among them.
		Session.getInstance().getServer().shutdown();
	}

	/**
	 * Submits the score; before the session is signed in, it waits behind the sign-in.
	 */
	public void submitScore(double score, Integer mode) {
		// This client is the controller's listener and only logs the outcome.
		new ScoreController(this).submit(score, mode);
	}

	@Override
	public void onSuccess(RequestController controller) {
		Logger.debug("Scores", "score submitted");
	}

	@Override
	public void onFailure(RequestController controller, Exception e) {
		Logger.warn("score not submitted: " + e);
	}
}
