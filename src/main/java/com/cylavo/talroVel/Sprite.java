package com.cylavo.talroVel;

import android.graphics.Canvas;

public class Sprite extends Actor {

	private float x2;
	private float y2;
	private int bitmapId;
	private float width;
	private float height;
	private float scaleX3 = 1;
	private float scaleY3 = 1;
	private float rotation2 = 0;

	public Sprite(BaseGame game, Element parent, LayerType layer) {
		super(game, parent, layer);

	}

	public Sprite(BaseGame game, LayerType layer) {
		super(game, layer);
	}

	@Override
	public void setPosition(float x, float y) {
		this.x2 = x;
		this.y2 = y;
	}

	@Override
	public float getX() {
		return x2;
	}

	@Override
	public void translate(float speedX, float speedY) {
		this.x2 += speedX;
		this.y2 += speedY;
	}

	public void setBitmap(int resId) {
		this.bitmapId = resId;
		this.width = BitmapCache.getBitmap(game, resId).getWidth();
		this.height = BitmapCache.getBitmap(game, resId).getHeight();
	}

	@Override
	public float getY() {
		return y2;
	}

	/**
	 * Hit test against an axis-aligned box around the centre, after undoing scale. Rotation is
	 * ignored, and bounds are inclusive.
	 */
	public boolean containsPoint(float touchX, float touchY) {
		float offsetX = (touchX - x2);
		float offsetY = (touchY - y2);

		// Zero scale divides to infinity or NaN; NaN fails every check and so counts as a hit.
		offsetX = offsetX / scaleX3;
		offsetY = offsetY / scaleY3;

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
			canvas.rotate(rotation2, x2, y2);
			// Rotation and scale are both about the centre, so the bitmap stays centred at (x2,
			// y2).
			canvas.scale(scaleX3, scaleY3, x2, y2);
			canvas.drawBitmap(BitmapCache.getBitmap(game, bitmapId), x2 - width / 2, y2 - height / 2, paint);

			canvas.restore();
		}
	}

	/**
	 * This loads the bitmap into the cache if absent, so the check can evict other entries.
	 */
	protected boolean hasBitmap() {

		return BitmapCache.getBitmap(game, bitmapId) != null;
	}

}
