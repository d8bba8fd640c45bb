/*
 * Exercises the engine through a test activity on Robolectric. The tests cover message codes
 * delivered now or later on the main looper, the scene stack and exit on back, and layer ordering
 * and merging in object groups. They also cover coordinate mapping in Element, touch dispatch
 * order, stopping the drawing thread and keeping sound settings. Each test gets a fresh activity
 * with a started surface, and that surface is destroyed afterwards.
 */
package com.cylavo.talroVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private ActivityController<TestGameActivity> controller;
	private TestGameActivity activity;
	private GameView view;

	@Before
	public void setUp() {
		// The device is prepared before the activity is built, and the surface is started after
		// setup.
		TestGameActivity.prepareDevice();
		controller = Robolectric.buildActivity(TestGameActivity.class).setup();
		activity = controller.get();
		view = activity.startSurface();
	}

	@After
	public void tearDown() {
		// Destroying the surface stops its drawing thread, so no thread outlives the test.
		view.surfaceDestroyed(view.getHolder());
	}

	@Test
	public void messageCodesReachHandleGameMessage() {
		activity.currentScene.playSound(17);
		// The code sent with a 10000 ms delay is delivered only once the main looper has idled ten
		// seconds; the plain one arrives on the first idle.
		activity.currentScene.playSoundDelayed(33, 10000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(17), activity.codes);
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertEquals(Arrays.asList(17, 33), activity.codes);
	}

	@Test
	public void scenesArePushedReplacedAndPoppedAndBackOnEmptyStackExits() {
		BaseGame first = activity.currentScene;
		BaseGame second = new TestGameActivity.TestScene(activity);
		BaseGame third = new TestGameActivity.TestScene(activity);
		// Push and replace both show the new scene at once.
		activity.pushScene(second);
		assertSame(second, activity.currentScene);
		// the new scene's frames run: the game thread is not left paused
		assertFalse(activity.getGameThread().isPaused());
		activity.replaceScene(third);
		assertSame(third, activity.currentScene);
		assertFalse(activity.getGameThread().isPaused());
		// Popping the replaced scene brings back the first one, which is left alone on the stack;
		// back then finishes the activity and saves.
		activity.popScene();
		assertSame(first, activity.currentScene);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertTrue(activity.saved);
	}

	@Test
	public void layersKeepTheirOrderAndNestedGroupsMerge() {
		ObjectGroup root = new ObjectGroup(ElfType.BACKGROUND);
		ObjectGroup child = new ObjectGroup(ElfType.LAYER_2);
		Counter top = new Counter(ElfType.TOP_LAYER), low = new Counter(ElfType.BACKGROUND),
				low2 = new Counter(ElfType.BACKGROUND);
		root.add(top);
		root.add(low);
		root.add(child);
		root.add(low2);
		// adds() moves the pending objects into the list, sorted by layer ordinal: both BACKGROUND
		// counters keep the order they were added in, the LAYER_2 group follows, and TOP_LAYER
		// comes last.
		root.adds();
		assertEquals(Arrays.asList(low, low2, child, top), root.getList());
		// added to a group that is already nested: merged, calculated and drawn
		Counter leaf = new Counter(ElfType.AREA);
		child.add(leaf);
		// The leaf is still pending in the child; root.adds() merges it, and one calc and one draw
		// reach it.
		root.adds();
		root.calc();
		// A null canvas is enough because Counter never touches it.
		root.draw(null);
		assertEquals(1, leaf.calcs);
		assertEquals(1, leaf.draws);
	}

	@Test
	public void elementMapsScreenFrameAndLogicCoordinates() {
		Element element = new Element(activity.currentScene, ElfType.AREA, 100, 0, 200, 100);
		// frame centre (200, 50) shows the logic centre (100, 50)
		assertEquals(100, element.screenToLogicX(200, 50), 0.001);
		assertEquals(50, element.screenToLogicY(200, 50), 0.001);
		element.setFrameScale(2, 2);
		// At scale 2, 20 screen pixels right of the centre map to 10 logic units, giving 110.
		assertEquals(110, element.screenToLogicX(220, 50), 0.001);
		element.translateFrame(10, 20);
		// The translation moves the frame centre to (210, 70), so (230, 70) still maps to 110.
		assertEquals(110, element.screenToLogicX(230, 70), 0.001);
		element.setFrameRotate(90);
		// After a 90 degree turn, (230, 90) maps to logic (110, 40), and mapping that back returns
		// (230, 90).
		float x = element.screenToLogicX(230, 90), y = element.screenToLogicY(230, 90);
		assertEquals(230, element.logicToScreenX(x, y), 0.01);
		assertEquals(90, element.logicToScreenY(x, y), 0.01);
		assertEquals(110, x, 0.01);
		assertEquals(40, y, 0.01);
	}

	@Test
	public void touchesGoToTheLowestLayerFirstUntilOneTakesThem() {
		List<String> asked = new ArrayList<String>();
		TouchDispatcher dispatcher = new TouchDispatcher();
		// List.add returns true, so the area listener takes the touch, the button listener
		// declines it and the top one takes it.
		dispatcher.addListener(e -> asked.add("area") && true, ElfType.AREA);
		dispatcher.addListener(e -> !asked.add("button"), ElfType.BUTTON);
		TouchListener top = e -> asked.add("top");
		dispatcher.addListener(top, ElfType.LAYER_2);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		assertTrue(dispatcher.dispatchTouch(down));
		// The LAYER_2 listener is asked first and takes the touch, so the others are never asked.
		assertEquals(Arrays.asList("top"), asked);
		dispatcher.removeListener(top);
		assertTrue(dispatcher.dispatchTouch(down));
		// With it removed, the button listener declines, so the touch moves on to the area
		// listener, which takes it.
		assertEquals(Arrays.asList("top", "button", "area"), asked);
	}

	@Test
	public void aDestroyedSurfaceHasNoThreadLeftDrawingOnIt() {
		GameViewThread thread = view.getThread();
		assertTrue(thread.isAlive());
		// surfaceDestroyed returns only after the thread has ended.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(thread.isAlive());
	}

	@Test
	public void soundSettingsAreKeptAcrossARestart() {
		activity.getSoundManager().silence();
		activity.getSoundManager().mute();
		// Both settings are stored, so an activity built after a full destroy reads them back.
		controller.pause().stop().destroy();
		TestGameActivity next = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		assertTrue(next.getSoundManager().isSilent());
		assertTrue(next.getSoundManager().isMuted());
	}

	/**
	 * A game object that counts its calc and draw calls and reports its layer's ordinal, which
	 * groups sort by.
	 */
	private static class Counter implements GameObject {
		final LayerType layer;
		int calcs, draws;

		Counter(LayerType layer) {
			this.layer = layer;
		}

		public void draw(Canvas canvas) { draws++; }
		public void calc() { calcs++; }
		public void feedback() {}
		public void destroy() {}
		public boolean isValid() { return true; }
		public int ordinal() { return layer.ordinal(); }
	}
}
