package com.cylavo.talroVel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cylavo.fireBall.MainActivity;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.service.LocalService;

import promote.PromoteService;
import talroVel.module.promote.AppInfoManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the game as a player does: starts MainActivity on a device Robolectric hosts, touches the
 * screen, presses Back and lets frames pass.
 */
public class Player {
	public static LocalService service;
	public static PromoteService promotions;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final ScreenSurface surface;

	/**
	 * The stand-ins of the score and promotion services; call before the app starts, in
	 * @BeforeClass.
	 */
	public static void serve() throws IOException {
		if (service == null) {
			service = new LocalService();
			promotions = new PromoteService();
		}
		// Set on every call, since a test may point these properties elsewhere in between.
		System.setProperty("ixsatro.host", service.host());
		System.setProperty("promote.host", promotions.host());
	}

	/**
	 * A fresh install: the app's data folder is empty, and the app starts in a new process.
	 */
	public static void install() {
		// mkdirs first, so listFiles has a folder to list. Only the top level is cleared: a folder
		// that still holds files is not deleted.
		File data = new File("data/data/com.moon.yijianxiaobing");
		data.mkdirs();
		for (File file : data.listFiles())
			file.delete();
		try {
			// Clears the static field, so the next start does not find the previous test's
			// AppInfoManager in this process.
			Field promotion = AppInfoManager.class.getDeclaredField("appInfoManager");
			promotion.setAccessible(true);
			promotion.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public Player() {
		// Every media source reports 1000 ms length and no preparation delay. Set before setup,
		// which runs onCreate.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// the service knows the game, as the real one knows a registered game
		Game game = Session.getInstance().getListener();
		service.addGame(game.getId(), game.getKey());
		// Child 0 of rootLayout must be the game's SurfaceView, and ScreenSurface must be its
		// shadow.
		surface = Shadow.extract(activity.rootLayout.getChildAt(0));
		// Runs the callbacks the view registered during setup; the three frames then let the scene
		// draw.
		surface.create();
		frames(3);
	}

	public BaseGame scene() {
		return activity.currentScene;
	}

	/**
	 * Everything the current scene holds, however deep, of the given kind.
	 */
	public <T> List<T> shown(Class<T> kind) {
		List<T> found = new ArrayList<T>();
		try {
			// foregroundFrame is read by reflection. Found items list the background first, then
			// the foreground.
			Field foreground = BaseGame.class.getDeclaredField("foregroundFrame");
			foreground.setAccessible(true);
			collect(scene().getBackgroundFrame(), kind, found);
			collect((ObjectGroup) foreground.get(scene()), kind, found);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	private static <T> void collect(ObjectGroup group, Class<T> kind, List<T> found) {
		// Walks a copy, so the group may change meanwhile. A group of the kind is added before its
		// own contents.
		for (Object object : new ArrayList<Object>(group.getList())) {
			if (kind.isInstance(object))
				found.add(kind.cast(object));
			if (object instanceof ObjectGroup)
				collect((ObjectGroup) object, kind, found);
		}
	}

	/**
	 * Lets frames pass until the scene shows something of the kind, at most the given number.
	 */
	public <T> T await(Class<T> kind, int maxFrames) {
		// Checks before each frame; with maxFrames 0 it fails without looking.
		for (int i = 0; i < maxFrames; i++) {
			List<T> found = shown(kind);
			if (!found.isEmpty())
				return found.get(0);
			frames(1);
		}
		throw new AssertionError("no " + kind.getSimpleName() + " after " + maxFrames + " frames");
	}

	/**
	 * Lets n frames of the scene pass in real time, handling what they post to the main thread.
	 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				// A real sleep, not the shadow clock: the scene runs in real time, and 5 ms over
				// frameTime lets a whole frame pass.
				Thread.sleep(BaseGame.frameTime + 5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			// Runs what the frame posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	/** A finger drawn along the points, a few steps between each two. */
	public void drag(float... xy) {
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		// Takes x,y pairs: an odd count or fewer than two values overruns the array. Each segment
		// takes 4 moves; drag(0,0,100,0) moves to x 25, 50, 75, 100.
		for (int i = 2; i < xy.length; i += 2)
			for (int step = 1; step <= 4; step++)
				touch(MotionEvent.ACTION_MOVE, xy[i - 2] + (xy[i] - xy[i - 2]) * step / 4,
						xy[i - 1] + (xy[i + 1] - xy[i - 1]) * step / 4);
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		frames(3);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same moment. The event is recycled once dispatched, and
		// the idle runs its posts before the next touch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device turns the screen off and the app ends. */
	public void quit() {
		// The surface goes first, as when the screen turns off; then the activity runs down its
		// lifecycle.
		surface.destroy();
		controller.pause().stop().destroy();
	}
}
