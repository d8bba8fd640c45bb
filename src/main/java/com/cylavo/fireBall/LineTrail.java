/*
 * Short-lived sprite for a SlashTouchLayer that draws a 3-pixel-wide line bitmap between two touch
 * points, using line or line_tie depending on scene.ready. Since age grows before the check, it
 * draws only at ages 5 and 10, and at age 11 it hides itself.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class LineTrail extends TextSprite {
	final SlashTouchLayer outer;
	private LevelScene scene;
	private float age;
	private PointF startPoint, endPoint;
	private float angle,centerX,centerY;
	private float top,left;


	public LineTrail(SlashTouchLayer slashTouchLayer, LevelScene scene ,
			PointF startPoint, PointF endPoint) {
		super(scene, ElfType.LAYER_2);
		this.outer = slashTouchLayer;
		this.scene = scene;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	@Override
	public void draw(Canvas canvas) {
		age++;
		if (age%5==0) {
			canvas.save();
			// Length is the distance between the points; for example, (0,0) and (30,40) give 50.
			float lineLength = (float) Math.sqrt((startPoint.x-endPoint.x)*(startPoint.x-endPoint.x)+
					(startPoint.y-endPoint.y)*(startPoint.y-endPoint.y));
			if (lineLength < Math.abs(startPoint.x-endPoint.x))
				lineLength = Math.abs(startPoint.x-endPoint.x);
			if (lineLength < Math.abs(startPoint.y-endPoint.y))
				lineLength = Math.abs(startPoint.y-endPoint.y);

			// The segment's angle in degrees minus 90, which turns the vertical strip built below
			// onto the segment; for (0,0) to (30,40), atan(40/30) is about 53.1, so the angle is
			// about -36.9.
			angle = (float) (Math.atan((startPoint.y-endPoint.y)/(startPoint.x-endPoint.x))/Math.PI*180-90f);
			centerX = (startPoint.x+endPoint.x)/2;
			centerY = (startPoint.y+endPoint.y)/2;
			// left and top are the top-left corner of that strip, so the bitmap starts at the
			// strip's edge.
			left = (startPoint.x+endPoint.x)/2-1.5f;
			top = (startPoint.y+endPoint.y)/2-lineLength/2;

			canvas.rotate(angle, centerX, centerY);
			// The clip is a 3-by-lineLength strip centred on the midpoint, which cuts the bitmap
			// to the segment's length.
			canvas.clipRect(new RectF((startPoint.x+endPoint.x)/2-1.5f,
					(startPoint.y+endPoint.y)/2-lineLength/2,
					(startPoint.x+endPoint.x)/2+1.5f, (startPoint.y+endPoint.y)/2+lineLength/2));
			if (scene.ready) 
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.line),left, top, paint);
			else
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.line_tie),left, top, paint);
			canvas.restore();
		}
		if (age>10) 
			setVisible(false);
	}
}
