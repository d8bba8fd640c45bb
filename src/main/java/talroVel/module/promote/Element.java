/*
 * Draws the whole promote panel as one sprite centred on its PromoteFrame: the background, the
 * promote bitmap scaled by matchRate inside a box, the wrapped description, the ornament and the
 * centred title. Every layout value and string is read from the frame's fields on each draw. Each
 * part is placed by a translate that is undone right after, so all offsets are measured from the
 * sprite's centre.
 */
package talroVel.module.promote;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;

class Element extends TextSprite {
	final PromoteFrame promoteFrame;
	
	public Element(PromoteFrame frame) {
		super(frame.mGame, frame, ElfType.BACKGROUND);
		promoteFrame = frame;
		setPosition(frame.getWidth() / 2.0F, frame.getHeight() / 2.0F);
	}
	
	@Override
	public void draw(Canvas canvas) {
		paint.setAlpha(frame.getAlpha());
		translate(promoteFrame.backgroundPos.x, promoteFrame.backgroundPos.y);
		drawImage(canvas, promoteFrame.backgroundId);
		translate(-promoteFrame.backgroundPos.x, -promoteFrame.backgroundPos.y);
		
		translate(promoteFrame.imageLTPos.x, promoteFrame.imageLTPos.y);
		
		// save and restore limit the matchRate scale, taken about the sprite position, to the
		// bitmap and its box.
		canvas.save();
		canvas.scale(promoteFrame.matchRate, promoteFrame.matchRate, getX(), getY());
		drawBitmap(canvas, promoteFrame.promoteBm);
		Rect rect = new Rect((int) getX() - promoteFrame.promoteBm.getWidth() / 2, (int) getY()
				- promoteFrame.promoteBm.getHeight() / 2, (int) getX() + promoteFrame.promoteBm.getWidth() / 2,
				(int) getY() + promoteFrame.promoteBm.getHeight() / 2);
		paint.setColor(promoteFrame.boxColor);
		// setColor replaces the alpha too, so the frame's alpha is set again after each color
		// change.
		paint.setAlpha(frame.getAlpha());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(promoteFrame.boxPaintSize);
		canvas.drawRect(rect, paint);
		canvas.restore();
		translate(-promoteFrame.imageLTPos.x, -promoteFrame.imageLTPos.y);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(promoteFrame.describeColor);
		paint.setAlpha(frame.getAlpha());
		paint.setTextSize(promoteFrame.describePaintSize);
		paint.setTextAlign(Paint.Align.LEFT);
		
		// '#' in the description forces a line break
		int lines = 0;
		// Stops after describeLines lines, and any text left over is not drawn. With
		// describeSize.y 90 and 4 lines, integer division puts the baselines 0, 22, 45 and 67
		// below describeLTPos.
		for (int from = 0; from < promoteFrame.infoStr.length(); lines++) {
			if (lines >= promoteFrame.describeLines)
				break;
			// The first character of a line is always taken. The line then grows one character at
			// a time until its measured width reaches describeSize.x, the text ends or a '#' comes
			// next.
			int to = from + 1;
			Rect bounds = new Rect();
			
			while (bounds.width() < promoteFrame.describeSize.x && to < promoteFrame.infoStr.length()
					&& promoteFrame.infoStr.charAt(to) != '#') {
				to++;
				paint.getTextBounds(promoteFrame.infoStr, from, to, bounds);
			}
			String subString = "" + promoteFrame.infoStr.subSequence(from, to);
			canvas.drawText(subString, getX() + promoteFrame.describeLTPos.x, getY()
					+ promoteFrame.describeLTPos.y + promoteFrame.describeSize.y * lines / promoteFrame.describeLines,
					paint);
			
			if (promoteFrame.infoStr.length() > to && promoteFrame.infoStr.charAt(to) == '#')
				from = to + 1;
			else
				from = to;
		}
		
		translate(promoteFrame.ornatoPos.x, promoteFrame.ornatoPos.y);
		drawImage(canvas, promoteFrame.ornatoId);
		translate(-promoteFrame.ornatoPos.x, -promoteFrame.ornatoPos.y);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(promoteFrame.titleColor);
		paint.setAlpha(frame.getAlpha());
		paint.setTextSize(promoteFrame.titlePaintSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(promoteFrame.titleStr, getX() + promoteFrame.titlePos.x,
				getY() + promoteFrame.titlePos.y, paint);
		
	}
}
