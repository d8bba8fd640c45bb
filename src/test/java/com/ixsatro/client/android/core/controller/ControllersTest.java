package com.ixsatro.client.android.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixsatro.client.android.core.model.Achievement;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.SocialProvider;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.service.LocalService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each controller's job, from the call to its listener, against the service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {
	private Session session;
	private LocalService service;

	@Before
	public void start() throws Exception {
		service = Client.service();
		session = Client.session(Client.KEY);
	}

	@Test
	public void achievementsComeFromTheBundleWithTheServicesUnlocksAndAreKept() throws Exception {
		Client list = new Client();
		AchievementListController achievements = new AchievementListController(list);
		// The achievement is built from the bundle by award id alone; submitting it through the
		// update task is expected to mark it achieved.
		Achievement first = new Achievement(achievements.getAwardBundle(), new JSONObject().put("award_identifier", "slash_100"));
		Client update = new Client();
		AchievementUpdateTask task = new AchievementUpdateTask(update);
		task.setAchievement(first);
		task.submit();
		update.await();
		assertNull(update.failure);
		assertTrue(first.isAchieved());

		achievements.refresh();
		list.await();
		assertNull(list.failure);
		// The list is expected to hold the bundle's eight awards, with slash_100 the only one
		// unlocked.
		assertEquals(8, achievements.getAchievements().size());
		assertEquals(1, achievements.countUnlocked());
		assertTrue(achievements.findAchievement("slash_100").isAchieved());
		assertTrue(achievements.isStoreReady());

		Client local = new Client();
		// A second controller with auto refresh turned off still reports the unlock, which shows
		// it was kept on the device.
		AchievementListController kept = new AchievementListController(local);
		kept.setAutoRefresh(false);
		kept.refresh();
		local.await();
		assertEquals(1, kept.countUnlocked());
	}

	@Test
	public void anAwardUnlockedFromTheListIsKeptOnTheDevice() {
		Client list = new Client();
		AchievementListController achievements = new AchievementListController(list);
		achievements.refresh();
		list.await();
		Achievement hour = achievements.findAchievement("time_1h");
		// The listed object is marked achieved before it is submitted; a new controller's refresh
		// must then find it achieved.
		hour.setAchieved(true);
		Client update = new Client();
		AchievementUpdateTask task = new AchievementUpdateTask(update);
		task.setAchievement(hour);
		task.submit();
		update.await();

		Client local = new Client();
		AchievementListController reopened = new AchievementListController(local);
		reopened.refresh();
		local.await();
		assertTrue(reopened.findAchievement("time_1h").isAchieved());
	}

	@Test
	public void anAnswerToItsOwnSubmissionReplacesAnAchievementAnotherListOnlyAdds() throws Exception {
		// This listener is never awaited, because no request is sent; the controller is used only
		// for its bundle and store.
		AchievementListController achievements = new AchievementListController(new Client());
		Achievement mine = new Achievement(achievements.getAwardBundle(), "time_1h", achievements.getStore());
		Achievement locked = new Achievement(achievements.getAwardBundle(),
				new JSONObject().put("award_identifier", "time_1h").put("achieved", false));
		mine.setAchieved(true);
		// With false, mine stays achieved even though locked says otherwise; with true, which
		// stands for the answer to its own submission, it takes locked's state.
		mine.update(locked, false);
		assertTrue(mine.isAchieved());
		mine.update(locked, true);
		assertFalse(mine.isAchieved());
	}

	@Test
	public void gamesListsComeAPageAtATime() throws Exception {
		// Twelve listed games with a page size of 5 give pages of 5, 5 and 2; the second page
		// starts at g6 and the third holds g11 and g12.
		for (int i = 1; i <= 12; i++)
			service.listGame("com.example.g" + i, "Game " + i, "#new_games");
		Client client = new Client();
		GamesListController games = new GamesListController(client);
		games.setPageSize(5);
		games.loadNewGames();
		client.await();
		assertEquals(5, games.getGames().size());
		assertTrue(games.hasNextPage());
		assertFalse(games.hasPreviousPage());
		// done is cleared before each further call; otherwise await would return at once on the
		// previous outcome.
		client.done = null;
		games.nextPage();
		client.await();
		assertEquals(new Game("com.example.g6", null), games.getGames().get(0));
		assertTrue(games.hasPreviousPage());
		client.done = null;
		games.nextPage();
		client.await();
		assertEquals(2, games.getGames().size());
		assertFalse(games.hasNextPage());
		client.done = null;
		// previousPage from the third page goes back to the page that starts with g6.
		games.previousPage();
		client.await();
		assertEquals(new Game("com.example.g6", null), games.getGames().get(0));
	}

	@Test
	public void aMessageGoesToItsReceiversAndARefusalReachesTheListener() {
		Client client = new Client();
		MessageController message = new MessageController(client);
		message.setType(MessageController.recommendationType);
		message.setTarget(MessageController.ASSIGN_TYPE);
		message.addRecipients(MessageController.REVIEW_TYPE, "friend@example.com");
		message.setText("Try this game");
		message.submit();
		client.await();
		assertNull(client.failure);
		// The last recorded message is read, and the constants set above are expected to show up
		// as message_type recommendation and target_type invitation.
		JSONObject sent = service.messages.get(service.messages.size() - 1);
		assertEquals("recommendation", sent.optString("message_type"));
		assertEquals("invitation", sent.optJSONObject("target").optString("target_type"));

		User nobody = new User();
		nobody.setId("nobody");
		Client refused = new Client();
		MessageController report = new MessageController(refused);
		report.setTarget(MessageController.ASSIGN_TYPE);
		// Reporting a user id the service does not know gets refused, and the error message names
		// that id.
		report.addRecipients(MessageController.REPORT_TYPE, nobody);
		report.submit();
		refused.await();
		assertTrue(((RequestControllerException) refused.failure).getErrorMessage().contains("nobody"));
	}

	/**
	 * Records which of the two observer calls arrived, so that waitFor can stop on either one.
	 */
	private static class Observer implements SocialProviderObserver {
		SocialProviderController loaded;
		Throwable error;

		public void onProviderLoaded(SocialProviderController provider) {
			loaded = provider;
		}

		public void onProviderError(SocialProviderController provider, Throwable e) {
			error = e;
		}
	}

	@Test
	public void socialConnectSignsInAndReachesTheObserver() {
		// Only the first provider's accounts are linked, so its connect with a null session loads.
		// The second provider is started with the session, and the next assertion runs without
		// waiting, because its error is expected before start returns.
		service.linkAccounts("facebook");
		android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		Observer facebook = new Observer();
		SocialProviderController.create(null, facebook, SocialProvider.findByName("com.facebook.v1")).start(activity);
		Client.waitFor(() -> facebook.loaded != null || facebook.error != null);
		assertEquals("com.facebook.v1", facebook.loaded.getProvider().getKey());

		Observer twitter = new Observer();
		SocialProviderController.create(session, twitter, SocialProvider.findByName("com.twitter.v1")).start(activity);
		assertTrue(twitter.error.getMessage().contains("com.twitter.v1"));
	}
}
