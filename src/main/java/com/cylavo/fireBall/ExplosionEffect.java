/*
 * Plays an eleven-frame explosion at a fixed centre, one frame per draw call, then paints the
 * level background into the blast rectangle. The constructor builds a BackgroundLayer2 linked to
 * this object and adds it to the physics world; that layer paints the same clipped background
 * until frameIndex reaches 12, and from step 11 on, this sprite paints it itself. buildHitArea()
 * trims the blast at a top strip ending at screenHeight*80/800 and raises scene.tickCount once
 * when the blast touches it. The last step lowers the count again.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Region;

import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

// Explosion animation that afterwards reveals the level background over the blast area.

public class ExplosionEffect extends TextSprite {
	
	private LevelScene scene;
	/**
	 * Blast centre and size; the size is taken from the first frame's bitmap and used for every
	 * frame and for the blast rectangle.
	 */
	private float centerX, centerY, width, height;
	/**
	 * Animation step from 0 to 12: steps 0 to 10 show explode_01 to explode_11, and steps 11 and
	 * 12 paint the background.
	 */
	int frameIndex;
	/**
	 * Set when buildHitArea() first finds the blast touching the top strip, so tickCount is raised
	 * once per explosion.
	 */
	private boolean counted = false;

	// Constructor
	public ExplosionEffect(LevelScene game, float centerX, float centerY) {
		super(game, ElfType.FROEGROUND);
		scene = game;
		this.centerX = centerX;
		this.centerY = centerY;
		width = (float) (BitmapCache.getBitmap(game, R.drawable.explode_01).getWidth());
		height = (float) (BitmapCache.getBitmap(game, R.drawable.explode_01).getHeight());
		frameIndex = 0;
		// The background layer is created here and linked back, so it reads frameIndex and the blast
		// rectangle from this object.
		BackgroundLayer2 background = new BackgroundLayer2(this, game);
		// Added in the constructor, so the background layer exists from the explosion's first
		// frame.
		game.physicsWorld.add(background);
	}

	// Builds the blast rectangle, clipped so it never reaches into the top strip of the screen.
	public HitShape buildHitArea() {
		// Blast lies fully below the top strip
		if (centerY - (height/2) > screenHeight*80/800f) {
			// With screenHeight 800 the strip boundary is 800*80/800 = 80; a blast 100 tall
			// centred at y = 300 has its top at 250, which is greater than 80, so the full
			// rectangle from 250 to 350 is used.
			LinkedList p = new LinkedList(); // hit shape

			p.add(new PointF(centerX-(width/2), centerY-(height/2))); // topLeft
			p.add(new PointF(centerX+(width/2), centerY-(height/2))); // topRight
			p.add(new PointF(centerX+(width/2), centerY+(height/2))); // bottomRight
			p.add(new PointF(centerX-(width/2), centerY+(height/2))); // bottomLeft
			// One zero value per vertex goes to HitShape along with the four points.
			LinkedList v = new LinkedList(); // hit value
			v.add(0);
			v.add(0);
			v.add(0);
			v.add(0);
			return new HitShape(p, v);
		} else if (centerY + (height/2) > screenHeight*80/800f) {
			// Counted once while the blast overlaps the top strip
			if (!counted) {
				scene.tickCount++;
				counted = true;
			}
			LinkedList p = new LinkedList(); // hit shape

			// The top edge moves down to the strip boundary. With boundary 80, centre 100 and
			// height 100, the top at 50 is not below 80 but the bottom at 150 is, so the rectangle
			// spans y 80 to 150.
			p.add(new PointF(centerX-(width/2), screenHeight*80/800f)); // topLeft
			p.add(new PointF(centerX+(width/2), screenHeight*80/800f)); // topRight
			p.add(new PointF(centerX+(width/2), centerY+(height/2))); // bottomRight
			p.add(new PointF(centerX-(width/2), centerY+(height/2))); // bottomLeft
			LinkedList v = new LinkedList(); // hit value
			v.add(0);
			v.add(0);
			v.add(0);
			v.add(0);
			return new HitShape(p, v);
		} else {
			// The same one-time count as above; whichever branch runs first sets counted.
			if (!counted) {
				scene.tickCount++;
				counted = true;
			}
			// The blast lies wholly inside the strip, so all four vertices sit at the origin and
			// the shape has no area.
			LinkedList p = new LinkedList(); // empty hit shape

			p.add(new PointF(0, 0));
			p.add(new PointF(0, 0));
			p.add(new PointF(0, 0));
			p.add(new PointF(0, 0));
			LinkedList v = new LinkedList(); // hit value
			v.add(0);
			v.add(0);
			v.add(0);
			v.add(0);
			return new HitShape(p, v);
		} 
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The result is dropped; the call makes the top-strip check and count run from the very
		// first frame.
		buildHitArea();
		// Each draw call moves one step, so the animation speed follows the draw rate; every frame
		// is drawn with its top-left corner at the centre minus half the size.
		switch (frameIndex) {
		case 0:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_01), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 1:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_02), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 2:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_03), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 3:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_04), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 4:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_05), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 5:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_06), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 6:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_07), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 7:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_08), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 8:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_09), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 9:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_10), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		case 10:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.explode_11), centerX-(width/2), centerY-(height/2), paint);
			frameIndex++;
			break;
		// frameIndex is raised to 12 before drawing, and from then on BackgroundLayer2 reports itself
		// invalid.
		case 11:
			frameIndex++;
			
			// From this step on, this sprite paints the clipped background the same way
			// BackgroundLayer2.draw does: the blast rectangle minus the current ball's outline.
			canvas.save();
			canvas.clipPath(buildHitArea().toPath());
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			// Levels 0 to 9 use bg_0111, 10 to 19 use bg_1121_2, and so on up to 60 to 69 with
			// bg_6170; higher levels match no branch.
			if (scene.level/10 == 0) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			} else if ((scene.level)/10 == 1) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
			} else if ((scene.level)/10 == 2) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			} else if ((scene.level)/10 == 3) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			} else if ((scene.level)/10 == 4) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
			} else if ((scene.level)/10 == 5) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
			} else if ((scene.level)/10 == 6) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
			}
			canvas.restore();
			
			break;
		// frameIndex is never increased past 12, so this branch runs on each later draw call.
		case 12:
			canvas.save();
			canvas.clipPath(buildHitArea().toPath());
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			if (scene.level/10 == 0) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			} else if ((scene.level)/10 == 1) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
			} else if ((scene.level)/10 == 2) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			} else if ((scene.level)/10 == 3) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			} else if ((scene.level)/10 == 4) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
			} else if ((scene.level)/10 == 5) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
			} else if ((scene.level)/10 == 6) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
			}
			canvas.restore();
			// The sprite is hidden once the clipped background has been painted.
			setVisible(false);
			// Only an explosion that touched the top strip raised tickCount, so only such an
			// explosion lowers it here.
			if (counted) {
				scene.tickCount--;
			}

		}
	}
}
