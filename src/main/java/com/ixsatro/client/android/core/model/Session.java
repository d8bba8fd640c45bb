/*
 * Holds the client's session state: the current user and device, server links read from JSON, and
 * an inactivity timeout. start builds a session, attaches the context and the game as listener,
 * and publishes it as the static instance returned by getInstance. touch records activity, and
 * getState switches the state to TIMEOUT once more than timeoutMillis has passed since the last
 * touch, except while authenticating.
 */
package com.ixsatro.client.android.core.model;

import android.content.Context;
import android.os.Handler;

import com.ixsatro.client.android.core.server.Server;
import com.ixsatro.client.android.core.util.SetterIntent;
import com.ixsatro.client.android.core.util.SetterIntent.ValueMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {
	public enum State {
		AUTHENTICATED, AUTHENTICATING, TIMEOUT, DEVICE_KNOWN, DEVICE_UNKNOWN, DEVICE_VERIFIED, FAILED, INITIAL, READY
	}

	private static Session instance;

	static void setInstance(final Session instance) {
		Session.instance = instance;
	}

	public static Session getInstance() {
		return instance;
	}

	/**
	 * Makes the process-wide session of a game, unsigned until its first request.
	 */
	public static Session start(final Context context, final Game game, final Server server) {
		final Session session = new Session(null, server);
		session.setContext(context);
		// The listener must be set before readJson so the characteristic value can be forwarded to
		// the game.
		session.setListener(game);
		setInstance(session);
		return session;
	}

	private List devices;
	private final Device device;
	private Session.State state;
	private final User user;
	private final Tagged config;
	private Game listener;
	private Handler handler;
	private final Server server;
	private long timeoutMillis;
	private long lastActivityMillis;
	private String directPayUrl;
	private String slappDownloadUrl;
	private Context context = null;

	public Session(final Tagged config, final Server server) {
		this.server = server;
		this.config = config;
		devices = new ArrayList();
		user = new User();
		device = new Device();
		state = State.INITIAL;
		timeoutMillis = 0;
		// The inactivity clock starts at construction, so elapsed time is measured from creation
		// until the first touch.
		lastActivityMillis = System.currentTimeMillis();
	}

	// A timeout of zero means the session never expires.
	private boolean isTimedOut() {
		if (timeoutMillis == 0) {
			return false;
		}
		return System.currentTimeMillis() - lastActivityMillis > timeoutMillis;
	}

	public void setContext(final Context context) {
		this.context = context;
	}

	public void setState(final State state) {
		this.state = state;
	}

	public void setListener(final Game listener) {
		this.listener = listener;
	}

	public void setHandler(final Handler handler) {
		this.handler = handler;
	}

	public void setDevices(final List devices) {
		this.devices = devices;
	}

	public void readJson(final JSONObject json) throws JSONException {
		final SetterIntent intent = new SetterIntent();
		if (intent.readString(json, "direct_pay_url", ValueMode.REQUIRES_NON_NULL_VALUE)) {
			directPayUrl = intent.getValue();
		}
		if (intent.readString(json, "slapp_download_url", ValueMode.REQUIRES_NON_NULL_VALUE)) {
			slappDownloadUrl = intent.getValue();
		}
		if (intent.readString(json, "characteristic", ValueMode.REQUIRES_NON_NULL_VALUE)) {
			final String characteristic = intent.getValue();
			// Without a listener the characteristic is read but discarded.
			if (listener != null) {
				listener.setCharacteristic(characteristic);
			}
		}
		// The timeout is given in seconds.
		if (intent.readString(json, "timeout", ValueMode.REQUIRES_NON_NULL_VALUE)) {
			// Example: "30" gives 30000 ms; a non-numeric value makes Long.parseLong throw
			// NumberFormatException.
			timeoutMillis = Long.parseLong(intent.getValue()) * 1000;
		}
	}

	public boolean isCurrentUser(final User user) {
		if (user == null) {
			throw new IllegalArgumentException("user argument must not be null");
		}
		return getUser().equals(user);
	}

	public UserProfile getProfile() {
		return getUser().getProfile();
	}

	public Handler getHandler() {
		return handler;
	}

	public List getDevices() {
		return devices;
	}

	public Device getDevice() {
		return device;
	}

	public Game getListener() {
		return listener;
	}

	public Server getServer() {
		return server;
	}

	public User getUser() {
		return user;
	}

	public String getDirectPayUrl() {
		return directPayUrl;
	}

	public String getSlappDownloadUrl() {
		return slappDownloadUrl;
	}

	public boolean isAuthenticated() {
		// Reads the field directly without the timeout check done in getState, so it can report
		// true for a session that has expired but whose state has not yet been queried.
		return state == State.AUTHENTICATED;
	}

	public State getState() {
		// Trace: with timeoutMillis 30000 and 31000 ms since the last touch, state becomes TIMEOUT
		// and stays so until setState changes it; a later touch alone does not restore the
		// previous state.
		if (isTimedOut() && (state != State.AUTHENTICATING)) {
			state = State.TIMEOUT;
		}
		return state;
	}

  public Context getContext() {
    return context;
  }

	public void touch() {
		lastActivityMillis = System.currentTimeMillis();
	}

}
