/*
 * Acts as the Robolectric shadow of SurfaceView and hands the game an in-memory 480x800 ARGB
 * bitmap as its surface. The view registers its callbacks through the replaced holder. create and
 * destroy then replay the surface lifecycle to whatever callbacks are registered at that moment,
 * so create only reaches the view once it has added its callback.
 */
package com.cylavo.talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part: a 480x800 screen for the game's SurfaceView to draw on, whose surface the host
 * creates and destroys as a device does.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
	public static final int WIDTH = 480, HEIGHT = 800;
	/**
	 * Every lockCanvas wraps this same bitmap and unlockCanvasAndPost does nothing, so drawings
	 * build up across frames and a test reads the pixels from here.
	 */
	public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Holder holder = new Holder();

	/**
	 * Returning the private holder sends the view's addCallback calls into the list that create
	 * and destroy walk.
	 */
	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public void create() {
		// Iterates over a copy, so a callback that adds or removes callbacks while handling the
		// event cannot break the loop; each callback gets created and then changed to the full
		// screen size before the next one runs.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.callbacks)) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		}
	}

	public void destroy() {
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.callbacks))
			callback.surfaceDestroyed(holder);
	}

	private class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new ArrayList<Callback>();

		public void addCallback(Callback callback) { callbacks.add(callback); }
		public void removeCallback(Callback callback) { callbacks.remove(callback); }
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Canvas lockCanvas() { return new Canvas(screen); }
		/**
		 * The dirty rectangle is ignored, and the canvas always covers the whole bitmap.
		 */
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
		public Surface getSurface() { return null; }
	}
}
