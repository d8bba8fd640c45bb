/*
 * Runs the game loop for one surface. Each pass waits out the rest of the scene's frame time,
 * then, while running, advances the scene one frame and paints it onto a locked canvas scaled from
 * scene size to surface size. Pause, resume and quit only change a volatile status that the loop
 * reads, so other threads just set it. The loop ends after the pass in which quit is seen.
 */
package com.cylavo.talroVel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Thread for drawing currentScene
 */
public class GameViewThread extends Thread {
	private SurfaceHolder holder;
	BaseGame scene;
	private volatile Status status = Status.Run;
	private CanvasPainter renderer = new ThreadRendererAdapter(this);

	private int width;
	private int height;
	private long lastFrameTime;

	public GameViewThread(Context context, SurfaceHolder holder, BaseGame scene, GameView gameView) {
		this.scene = scene;
		this.holder = holder;
	}

	private void drawFrame(CanvasPainter painter) {

		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();

			synchronized (holder) {
				if (canvas != null) {
					// Maps scene units to surface pixels: a 480-wide scene on a 960-pixel surface
					// is scaled by 2. Width and height are 0 until setSize is called.
					canvas.scale((float) width / scene.viewWidth, (float) height / scene.viewHeight);
					painter.paint(canvas);
				}
			}

		} finally {
			if (canvas != null) {

				// Posting in finally hands the canvas back even if painting throws.
				holder.unlockCanvasAndPost(canvas);

			}
		}
	}

	/**
	 * This method limit the FPS
	 * 
	 * @throws InterruptedException
	 */
	private void limitFrameRate() throws InterruptedException {
		long currentTime = System.currentTimeMillis();

		// Sleeps the remainder of the frame time: a 33 ms frame with 10 ms elapsed sleeps 23 ms. A
		// late frame only resets the timer and does not catch up.
		if (currentTime - lastFrameTime < scene.getFrameTime()) {
			Thread.sleep(scene.getFrameTime() - (currentTime - lastFrameTime));
			lastFrameTime = System.currentTimeMillis();
		} else {
			lastFrameTime = currentTime;
		}
	}

	public void pause() {
		status = Status.Pause;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setScene(BaseGame scene) {
		this.scene = scene;
	}

	public void resumeDrawing() {
		status = Status.Run;
	}

	public void quit() {
		status = Status.Quit;
	}

	public boolean isPaused() {
		return status == Status.Pause;
	}

	@Override
	public void run() {
		// An interrupt during the sleep leaves the loop and ends the thread.
		try {
			while (status != Status.Quit) {
				limitFrameRate();

				// Pause keeps looping with the same sleep but skips updating and drawing.
				switch (status) {
				case Run:
					scene.runFrame();
					drawFrame(this.renderer);
					break;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	enum Status {

		Pause,
		Run,
		Quit
	}

}
