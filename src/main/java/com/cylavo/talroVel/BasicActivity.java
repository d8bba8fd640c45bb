package com.cylavo.talroVel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Owns the sound manager and the message handler. playSound posts a message code, not a sound: the
 * handler delivers it on the UI thread to handleMessage and then handleGameMessage.
 */
public abstract class BasicActivity extends Activity {
	/**
	 * Messages sent through this handler come back to this activity.
	 */
	private final Handler handler = new MessageHandler(this);
	protected SoundManager soundManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made before subclasses build their first scene, which already uses it.
		soundManager = new SoundManager(this);
	}

	public void playSound(int code) {
		// The code is only queued; handlers run later on the UI thread, never inside this call.
		handler.sendEmptyMessage(code);
	}

	public void playSoundDelayed(int code, long delay) {
		handler.sendEmptyMessageDelayed(code, delay);
	}

	void processMessage(Message message) {
		// The base handler always runs before the game handler for the same message.
		handleMessage(message);
		handleGameMessage(message);
	}

	void onMessageHandled(Message message) {
		// Every handled message redraws through refresh.
		refresh();
	}

	protected void handleMessage(Message message) {
	}

	protected void handleGameMessage(Message message) {
	}

	public void refresh() {
	}

	public void saveGameData() {
	}

	/**
	 * Called when Back pops an empty scene stack, just before the activity finishes.
	 */
	protected void beforeExit() {
		// Does nothing unless a subclass overrides saveGameData.
		saveGameData();
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public int getScreenDensity() {
		return getResources().getDisplayMetrics().densityDpi;
	}

	@Override
	public void onPause() {
		super.onPause();
		// soundManager must already exist, which onCreate guarantees.
		soundManager.pauseOnBackground();
	}

	@Override
	public void onResume() {
		super.onResume();
		soundManager.resumeOnForeground();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves the sound settings.
		soundManager.release();
	}
}
