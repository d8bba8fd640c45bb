/*
 * Draws the level's background image only inside a drop's transformed rectangle, with the current
 * ball's outline cut away. Each draw reads the drop's tick count, current and previous pose fields
 * and bounds, and the scene's level and ball. The drop must update those fields before this sprite
 * draws. The sprite stays registered while the drop reports alive.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class BackgroundLayer2 extends TextSprite {
	private LevelScene scene;
	final BuffDrop drop;

	public BackgroundLayer2(BuffDrop owner, LevelScene scene) {
		super(scene, ElfType.BACKGROUND);
		this.drop = owner;
		this.scene = scene;
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn until ticks exceeds 2. The save here is matched by the restore at the
		// end of this block, which undoes both clips.
		if (drop.ticks > 2) {
			canvas.save();
			
			Path pathChunk = new Path(drop.createRectShape(drop.bounds).toPath());
			Matrix tmpNow = new Matrix();
			// odd and even ticks alternate between the current and the previous transform
			if(drop.ticks%2 == 1){
				// Rotation is applied first, then translation, then scale. Because postScale
				// scales about the origin, the scale also multiplies the translation: drawX 100
				// with scale 2 ends at x 200. A scale of zero or below on either axis skips
				// scaling.
				tmpNow.postRotate(drop.drawRotation, drop.pivotX, drop.pivotY);
				tmpNow.postTranslate(drop.drawX, drop.drawY); 
				if(drop.drawScaleX > 0 && drop.drawScaleY > 0)
				tmpNow.postScale(drop.drawScaleX, drop.drawScaleY);
			}else{
				tmpNow.postRotate(drop.prevRotation, drop.prevPivotX, drop.prevPivotY);
				tmpNow.postTranslate(drop.prevDrawX, drop.prevDrawY); 
				if(drop.prevScaleX > 0 && drop.prevScaleY > 0)
				tmpNow.postScale(drop.prevScaleX, drop.prevScaleY);
			}
			
			pathChunk.transform(tmpNow);
			// Clipping to the transformed rectangle and then subtracting the ball outline leaves
			// the inside of the rectangle, outside the ball, as the only place the bitmap can
			// land.
			canvas.clipPath(pathChunk);
			
			Path shapeOutline = scene.createOutline(scene.physicsWorld.dart.currentBall.bounds).toPath();
			canvas.clipPath(shapeOutline, Region.Op.DIFFERENCE);
			// level/10 picks one bitmap per block of ten levels, so level 27 gives 2 and the third
			// image. Level 70 or above draws nothing. Each bitmap is drawn unscaled at the canvas
			// origin.
			if(scene.level/10 == 0){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0 , paint);
			}else if(scene.level/10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0 , paint);
			}else if(scene.level/10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0 , paint);
			}else if(scene.level/10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0 , paint);
			}else if(scene.level/10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0 , paint);
			}else if(scene.level/10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0 , paint);
			}else if(scene.level/10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0 , paint);
			}
			
			canvas.restore();
		}
	}

	@Override
	public boolean isValid() {
		// The sprite is kept while the drop is alive; it goes with the drop, however that ends.
		return drop.alive;
	}

}
