/*
 * Shows the client's basic use from start to finish. It starts its own local service with one
 * registered game, starts a session for that game against it, refreshes an achievement list, and
 * prints how many awards are unlocked. The Client listener's await polls the main looper until the
 * controller reports back.
 */
package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Achievement;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.server.Server;
import com.ixsatro.service.LocalService;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller of the client, as the README shows it: loads a game's achievements from the service's
 * stand-in. Not a test: run it with -Dtest=ClientExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientExample {

	@Test
	public void loadAchievements() throws Exception {
		LocalService service = new LocalService();
		service.addGame("com.example.darts", "app-key");
		// Uses the same game id and key that addGame registered on this service.
		Session.start(RuntimeEnvironment.getApplication(), new Game("com.example.darts", "app-key"),
				new Server(URI.create(service.host() + "/service")));

		Client listener = new Client();
		AchievementListController achievements = new AchievementListController(listener);
		achievements.refresh();
		listener.await();

		// Runs after await, when the list already holds the service's answer; the asterisk marks
		// achieved awards.
		System.out.println(achievements.countUnlocked() + " of " + achievements.getAchievements().size() + " unlocked");
		for (Object achievement : achievements.getAchievements())
			System.out.println(((Achievement) achievement).getAward() + (((Achievement) achievement).isAchieved() ? " *" : ""));
		// Stops only this example's own service; the shared one in Client keeps running.
		service.stop();
	}
}
