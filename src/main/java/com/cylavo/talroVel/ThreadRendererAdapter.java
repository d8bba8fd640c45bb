/*
 * Canvas painter that draws the thread's current scene onto each canvas it receives.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

class ThreadRendererAdapter implements CanvasPainter {
	final GameViewThread thread;

	ThreadRendererAdapter(GameViewThread thread) {
		this.thread = thread;
	}

	@Override
	public void paint(Canvas canvas) {
		thread.scene.draw(canvas);
	}
}
