package com.cylavo.talroVel;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A game activity whose first scene is an empty TestScene; it records the message codes it gets.
 */
public class TestGameActivity extends BasicGameActivity {
	final List<Integer> codes = new ArrayList<Integer>();
	boolean saved;

	/**
	 * The host's part: an empty data folder for the app, and media the shadow player accepts.
	 */
	static void prepareDevice() {
		// The same folder cleanup as Player.install, without resetting AppInfoManager. Call it
		// before the activity is built.
		File data = new File("data/data/com.moon.yijianxiaobing");
		data.mkdirs();
		for (File file : data.listFiles())
			file.delete();
		// Every source reports 1000 ms and no delay, so the music below has media to load.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Override
	public void initFirstScene() {
		getSoundManager().playMusic("music/bg_music.ogg");
		currentScene = new TestScene(this);
	}

	@Override
	protected void handleGameMessage(Message message) {
		// Keeps only the codes, in arrival order.
		codes.add(message.what);
	}

	@Override
	public void saveGameData() {
		saved = true;
	}

	GameView startSurface() {
		GameView view = (GameView) rootLayout.getChildAt(0);
		// Only the view's own surfaceCreated runs; no surfaceChanged follows.
		view.surfaceCreated(view.getHolder());
		return view;
	}

	static class TestScene extends BaseGame {
		TestScene(BasicGameActivity activity) {
			// 480x800, the same size as ScreenSurface.
			super(activity, 480, 800);
		}

		@Override
		public void mergePending() {
		}
	}
}
