/*
 * Base for drawable game objects that keep a position, an anti-aliased paint, an owning frame and
 * a layer. The drawing helpers center a bitmap on a point, so x and y mark the bitmap's middle and
 * not its top-left corner. The constructor without a frame places the actor in the game's
 * background frame. isValid is true only while the actor is visible and ready, and ordinal returns
 * the layer's position so objects can be ordered by layer.
 */
package com.cylavo.talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Actor implements GameObject {
	public static int designWidth = 320;
	public static int designHeight = 480;
	
	protected BaseGame game;
	protected Paint paint = new Paint();
	
	protected Element frame;
	LayerType layer;

	private float x;
	private float y;
	private boolean visible = true;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private float rotation = 0.0f;
	
	private float offsetX = 0.0f;
	private float offsetY = 0.0f;
	
	private boolean active = true;
	
	private int alpha = 255;

	public Actor(BaseGame game, Element frame, LayerType layer) {
		this.game = game;
		this.frame = frame;
		this.layer = layer;
		paint.setAntiAlias(true);
	}
	
	public Actor(BaseGame game, LayerType layer) {
		this(game, game.getBackgroundFrame(), layer);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void drawImage(Canvas canvas, int resourceId) {
		drawImageAt(canvas, resourceId, x, y);
	}

	/**
	 * The cached bitmap is fetched three times: once to draw it and once for each dimension. For
	 * example, a 40x20 bitmap at (100, 50) is drawn from (80, 40).
	 */
	public void drawImageAt(Canvas canvas, int resourceId, float x, float y) {
		canvas.drawBitmap(BitmapCache.getBitmap(game, resourceId), 
				x - BitmapCache.getBitmap(game, resourceId).getWidth() / 2,
				y - BitmapCache.getBitmap(game, resourceId).getHeight() / 2, 
				paint);
	}
	
	public void drawBitmap(Canvas canvas, Bitmap bitmap) {
		drawBitmapAt(canvas, bitmap, x, y);
	}

	public void drawBitmapAt(Canvas canvas, Bitmap bitmap, float x, float y) {
		// Halving uses integer division, so a 41-pixel-wide bitmap is shifted left by 20.
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2,
				y - bitmap.getHeight() / 2, paint);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isValid() {
		return visible && isReady();
	}

	public float getX() {
		return x;
	}

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}

	public float getY() {
		return y;
	}
	
	@Override
	public void calc() {}
	@Override
	public void destroy() {}
	@Override
	public void feedback() {}
	
	@Override
	public int ordinal() {
		return layer.ordinal();
	}
}
