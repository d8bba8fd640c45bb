/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer.
 * Mute and volume settings live in a SoundData object that is loaded from a file under the app's
 * data directory in the constructor, falls back to defaults, and is written back by release.
 * Effects are loaded on first use and cached by resource id. Music resumes only when neither the
 * saved mute flag nor backgroundPaused is set.
 */
package com.cylavo.talroVel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public final class SoundManager {
	@SuppressWarnings("deprecation")
	private SoundPool soundPool = new SoundPool(64, AudioManager.STREAM_MUSIC, 0);
	private MediaPlayer mediaPlayer = new MediaPlayer();
	@SuppressWarnings("unchecked")
	private HashMap soundIds = new HashMap();
	private Context context;
	private SoundData soundData;
	private final String dataDirPrefix = "data/data/";
	private final String soundFileSuffix = "/sound.data";
	private final String soundDataPath;

	public SoundManager(Context context) {
		this.context = context;
		// For a package named p, the path is data/data/p/sound.data.
		soundDataPath = dataDirPrefix + this.context.getPackageName()+soundFileSuffix;
		soundData = (SoundData)ObjectFileStore.loadObject(soundDataPath);
		if (soundData == null){
			soundData = new SoundData();
		}
	}
	
	public void mute()
	{
		soundData.IsPlayerOptionMute = true;
		backgroundPaused = true;
		synchronized (SoundManager.class){
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}
	}
	
	public void playEffect(int soundId) {
		// The pool id returned by load is cached so each resource loads once; both channels play
		// at the saved StreamVolume.
		if (!soundIds.containsKey(soundId))
			soundIds.put(soundId, soundPool.load(context, soundId, 1));

		soundPool.play((Integer) soundIds.get(soundId), soundData.StreamVolume, soundData.StreamVolume, 1, 0,
				1.0f);
	}

	public void playMusic(String asset) {
		synchronized (SoundManager.class) {
			try {
				AssetFileDescriptor afd = context.getAssets().openFd(asset);
				// A track already set is dropped first, as setDataSource needs an idle player.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// The track is prepared synchronously and set to loop, but not started here;
				// unmute, resumeMusic or resumeOnForeground starts it.
				mediaPlayer.setLooping(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void loadEffects(int... indices) {
		for (int index : indices)
			if (!soundIds.containsKey(index))
				soundIds.put(index, soundPool.load(context, index, 1));
	}

	public void unmute() {
		soundData.IsPlayerOptionMute = false;
		backgroundPaused = false;
		synchronized (SoundManager.class) {
			if (!mediaPlayer.isPlaying())
				mediaPlayer.start();
		}
	}
	
	public boolean isMuted()
	{
		return soundData.IsPlayerOptionMute;
	}

	public void silence() {
		soundData.StreamVolume = 0.0f;
	}

	public void restoreVolume() {
		soundData.StreamVolume = 1.0f;
	}

	public boolean isSilent() {
		// A small tolerance stands in for an exact zero check: silence makes this true and
		// restoreVolume makes it false.
		return soundData.StreamVolume <= 0.000001f;
	}

	protected synchronized void release() {
		soundPool.release();
		mediaPlayer.stop();
		mediaPlayer.release();
		ObjectFileStore.saveObject(soundDataPath, soundData);
	}

	public synchronized void pauseMusic() {
		if (!soundData.IsPlayerOptionMute)
			mediaPlayer.pause();
	}

	public synchronized void resumeMusic() {
		// Both flags must be clear, so a mute or a background pause keeps the music stopped; an
		// IllegalStateException from the player is only logged.
		if (!soundData.IsPlayerOptionMute && !backgroundPaused)
			try {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
	}
	
	private boolean backgroundPaused = false;

	public void pauseOnBackground() {
		if (!soundData.IsPlayerOptionMute) {
			backgroundPaused = true;

			synchronized (SoundManager.class) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
			}
		}
	}

	public void resumeOnForeground() {
		if (!soundData.IsPlayerOptionMute) {
			backgroundPaused = false;

			synchronized (SoundManager.class) {
				if (!mediaPlayer.isPlaying())
					mediaPlayer.start();
			}
		}
	}
}
