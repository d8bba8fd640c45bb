/*
 * An actor drawn as one cached bitmap centred on its position, with rotation and scale about that
 * centre. setBitmap reads the bitmap's width and height once. containsPoint uses them to hit-test
 * against the scaled but unrotated box.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

public class Sprite extends Actor {

	private float x;
	private float y;
	private int bitmapId;
	private float width;
	private float height;
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation = 0;

	public Sprite(BaseGame game, Element parent, LayerType layer) {
		super(game, parent, layer);

	}

	public Sprite(BaseGame game, LayerType layer) {
		super(game, layer);
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public void translate(float speedX, float speedY) {
		this.x += speedX;
		this.y += speedY;
	}

	public void setBitmap(int resId) {
		this.bitmapId = resId;
		// The size is read only here. The bitmap itself is fetched from the cache again on each
		// draw, which reloads it if it was evicted.
		this.width = BitmapCache.getBitmap(game, resId).getWidth();
		this.height = BitmapCache.getBitmap(game, resId).getHeight();
	}

	@Override
	public float getY() {
		return y;
	}

	/**
	 * Offsets are divided by scale, so with scale 2 and width 100, a touch 100 from x still hits.
	 * Rotation is ignored, and points on the edge count as inside.
	 */
	public boolean containsPoint(float touchX, float touchY) {
		float offsetX = (touchX - x);
		float offsetY = (touchY - y);

		offsetX = offsetX / scaleX;
		offsetY = offsetY / scaleY;

		if (offsetX > width / 2) {
			return false;
		} else if (offsetX < -width / 2) {
			return false;
		} else if (offsetY > height / 2) {
			return false;
		} else if (offsetY < -height / 2) {
			return false;
		}
		return true;
	}

	@Override
	public void draw(Canvas canvas) {

		if (hasBitmap()) {
			canvas.save();
			canvas.rotate(rotation, x, y);
			// Rotation and scale are both about the centre, so the bitmap stays centred at (x,
			// y).
			canvas.scale(scaleX, scaleY, x, y);
			canvas.drawBitmap(BitmapCache.getBitmap(game, bitmapId), x - width / 2, y - height / 2, paint);

			canvas.restore();
		}
	}

	protected boolean hasBitmap() {

		return BitmapCache.getBitmap(game, bitmapId) != null;
	}

}
