package com.cylavo.talroVel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Since View class is for UI, we separate the view part and Thread part.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Exists only between surfaceCreated and surfaceDestroyed; null otherwise.
	 */
	private GameViewThread thread = null;
	private BaseGame scene;

	public GameViewThread getThread() {
		return thread;
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		getHolder().addCallback(this);
	}

	/**
	 * A scene set before the surface exists is kept and handed to the thread on creation.
	 */
	public void setScene(BaseGame scene) {
		this.scene = scene;
		if (thread != null) {
			thread.setScene(scene);
		}
	}

	@Override
	public synchronized void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		if (thread != null) {
			thread.setSize(width, height);
		}
	}

	@Override
	public synchronized void surfaceCreated(SurfaceHolder holder) {
		// A new thread is started on every surface creation; the previous one was told to quit on
		// destroy.
		thread = new GameViewThread(getContext(), getHolder(), scene, this);
		thread.start();
	}

	@Override
	public synchronized void surfaceDestroyed(SurfaceHolder holder) {
		if (thread != null) {

			// quit only sets a flag; the loop stops after its current frame, which is waited for,
			// as the surface goes once this returns.
			thread.quit();
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
		}

	}
}
