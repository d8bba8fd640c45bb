/*
 * Draws a polygon's outline as a translucent black stroke of fixed width, building a path from it
 * on every draw. Validity is the package-visible valid flag, true from construction.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cylavo.geometry.Polygon;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ElfType;

class StrokedPath extends TextSprite {
	private Polygon pathSource;
	private float strokeWidth;
	boolean valid;
	final SlashTouchLayer owner;

	public StrokedPath(SlashTouchLayer owner, BaseGame game, Polygon polygon,
			float width) {
		super(game, ElfType.MEDIUM_SHOT);
		this.owner = owner;
		strokeWidth = width;
		valid = true;
		this.pathSource = polygon;

	}

	@Override
	public void draw(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xff000000);
		// setColor also sets alpha to opaque, so alpha must be lowered after it.
		paint.setAlpha(96);
		canvas.drawPath(pathSource.toPath(), paint);
	}

	@Override
	public boolean isValid() {
		return valid;
	}

}
