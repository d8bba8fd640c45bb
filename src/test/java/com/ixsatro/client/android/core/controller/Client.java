package com.ixsatro.client.android.core.controller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Server;
import com.ixsatro.service.LocalService;

import java.io.IOException;
import java.net.URI;

import org.robolectric.RuntimeEnvironment;

/**
 * A caller of the client: a session of a game against the service's stand-in, and a listener that
 * waits for a controller's outcome.
 */
public class Client implements ControllerListener {
	public static final String GAME = "com.example.darts", KEY = "d41d8cd98f00b204";
	private static LocalService service;

	public RequestController done;
	public Exception failure;

	public static LocalService service() throws IOException {
		// Built once per process, with the game registered once; every test class shares it.
		if (service == null) {
			service = new LocalService();
			service.addGame(GAME, KEY);
		}
		return service;
	}

	/** The game's session, signing in with the key; the feed comes from the stand-in too. */
	public static Session session(String key) throws IOException {
		// Reset on every session, so a host changed by an earlier test does not carry over. The
		// feed uses the property; requests go to /service.
		System.setProperty("ixsatro.host", service().host());
		return Session.start(RuntimeEnvironment.getApplication(), new Game(GAME, key),
				new Server(URI.create(service().host() + "/service")));
	}

	@Override
	public void onSuccess(RequestController controller) {
		done = controller;
	}

	@Override
	public void onFailure(RequestController controller, Exception e) {
		// done is set on failure too, so await returns either way; check failure after it.
		done = controller;
		failure = e;
	}

	/** Handles what the client hands back to the main thread until the controller is done. */
	public Client await() {
		waitFor(() -> done != null);
		return this;
	}

	/** Handles what the client hands back to the main thread until the condition holds. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		// At most 500 rounds of a 10 ms sleep and a main-looper idle, about 5 s. The condition is
		// checked once more after the last round.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("no answer");
	}
}
