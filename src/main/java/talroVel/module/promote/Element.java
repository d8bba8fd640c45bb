package talroVel.module.promote;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;

class Element extends TextSprite {
	final PromoteFrame frame4;
	
	public Element(PromoteFrame frame) {
		super(frame.mGame, frame, ElfType.BACKGROUND);
		frame4 = frame;
		setPosition(frame.getWidth() / 2.0F, frame.getHeight() / 2.0F);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The frame alpha is reapplied after each colour change, because setColor also resets
		// alpha.
		paint.setAlpha(frame.getAlpha());
		translate(frame4.backgroundPos.x, frame4.backgroundPos.y);
		drawImage(canvas, frame4.backgroundId);
		translate(-frame4.backgroundPos.x, -frame4.backgroundPos.y);
		
		translate(frame4.imageLTPos.x, frame4.imageLTPos.y);
		
		canvas.save();
		// Scales around the sprite position so the bitmap and its box stay centred while
		// shrinking.
		canvas.scale(frame4.matchRate, frame4.matchRate, getX(), getY());
		drawBitmap(canvas, frame4.promoteBm);
		// The rectangle uses the bitmap's unscaled size, and the canvas scale shrinks it to match.
		Rect rect = new Rect((int) getX() - frame4.promoteBm.getWidth() / 2, (int) getY()
				- frame4.promoteBm.getHeight() / 2, (int) getX() + frame4.promoteBm.getWidth() / 2,
				(int) getY() + frame4.promoteBm.getHeight() / 2);
		paint.setColor(frame4.boxColor);
		paint.setAlpha(frame.getAlpha());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(frame4.boxPaintSize);
		canvas.drawRect(rect, paint);
		canvas.restore();
		translate(-frame4.imageLTPos.x, -frame4.imageLTPos.y);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(frame4.describeColor);
		paint.setAlpha(frame.getAlpha());
		paint.setTextSize(frame4.describePaintSize);
		paint.setTextAlign(Paint.Align.LEFT);
		
		// '#' in the description forces a line break
		int lines = 0;
		// Each pass emits one line, until the text runs out or describeLines is reached.
		for (int from = 0; from < frame4.infoStr.length(); lines++) {
			if (lines >= frame4.describeLines)
				break;
			int to = from + 1;
			Rect bounds = new Rect();
			
			// Grows the line one character at a time until it fills describeSize.x or reaches a
			// '#'. The last added character may overflow the width.
			while (bounds.width() < frame4.describeSize.x && to < frame4.infoStr.length()
					&& frame4.infoStr.charAt(to) != '#') {
				to++;
				paint.getTextBounds(frame4.infoStr, from, to, bounds);
			}
			String subString = "" + frame4.infoStr.subSequence(from, to);
			// Example: line 2 of 4 with height 90 is drawn 45 below the top offset.
			canvas.drawText(subString, getX() + frame4.describeLTPos.x, getY()
					+ frame4.describeLTPos.y + frame4.describeSize.y * lines / frame4.describeLines,
					paint);
			
			// Skips the '#' itself so it is never drawn.
			if (frame4.infoStr.length() > to && frame4.infoStr.charAt(to) == '#')
				from = to + 1;
			else
				from = to;
		}
		
		translate(frame4.ornatoPos.x, frame4.ornatoPos.y);
		drawImage(canvas, frame4.ornatoId);
		translate(-frame4.ornatoPos.x, -frame4.ornatoPos.y);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(frame4.titleColor);
		paint.setAlpha(frame.getAlpha());
		paint.setTextSize(frame4.titlePaintSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(frame4.titleStr, getX() + frame4.titlePos.x,
				getY() + frame4.titlePos.y, paint);
		
	}
}
