/*
 * Animates a buff icon of type 1 (slow), 2 (extra life) or 3 (tie) that flies from its spawn point
 * to a fixed target, shrinking from full size to 0.4. Once landed, it either stays put or, for the
 * extra-life and tie kinds, pulses and slides off the right edge once claimed. The constructor
 * with a slot aims at the extra-life row; the other aims at the slow or tie point. All state
 * advances inside draw, one step per frame, and each constructor also adds a BackgroundLayer tied
 * to the icon. While the icon is moving, it holds one increment of scene.skipCountdown and
 * physicsWorld.trail.activeCount, which draw gives back when that motion ends.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

public class BuffSprite extends TextSprite{
	private LevelScene scene;
	private float originX;
	private float originY;
	float targetX;
	private float targetY;
	private float dirX;
	private float dirY;
	private float speed;
	/**
	 * Number of flight steps taken so far; the drawn position is the origin plus progress*speed
	 * along (dirX, dirY).
	 */
	private float progress = 0;
	private float scaleStep;
	private float height;
	/**
	 * Counts flight frames down to 0 and then into negatives: -1 marks the frame that releases the
	 * flight's counter increments, and below -1 the icon is parked at its target.
	 */
	int stepsLeft;
	/**
	 * Frames left before a slow buff fades out; the other kinds keep 1 and never read it.
	 */
	int lifeFrames = 1;
	private float pulseStep;
	/**
	 * Pulse frame counter: 5 down to 0 for the pulse, then -1 and below for the slide off screen.
	 */
	int counter;
	float width;
	private int type;
	/**
	 * Target points in density-scaled pixels for the slow buff, the extra-life row (one spacing
	 * further left per slot) and the tie buff.
	 */
	private float slowStartX = 30*GameConfig.density;
	private float slowStartY = 100*GameConfig.density;
	private float extraLifeStartX = 450*GameConfig.density;
	private float extraLifeY = 100*GameConfig.density;
	private float extraLifeSpacing = 50*GameConfig.density;
	private float tieStartX = 450*GameConfig.density;
	private float tieStartY = 150*GameConfig.density;
	public boolean hit = false;
	private int slot;
	public BuffSprite(LevelScene game, int type, int slot, float originX, float originY) {
		super(game, ElfType.FROEGROUND);
		this.scene = game;
		this.type = type;
		this.slot = slot;
		this.originX = originX;
		this.originY = originY;
		width = BitmapCache.getBitmap(scene, R.drawable.extralifebuff).getWidth();
		height = BitmapCache.getBitmap(scene, R.drawable.extralifebuff).getHeight();
		speed = 18.0f;
		// Slot 1 lands at extraLifeStartX, slot 2 one extraLifeSpacing to its left, and so on.
		targetX = extraLifeStartX - (slot-1)*extraLifeSpacing;
		targetY = extraLifeY;
		// Unit direction toward the target; if the origin equals the target, the length is zero
		// and these become NaN.
		dirX = (targetX - this.originX)/(float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY));
		dirY = (targetY - this.originY)/(float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY));
		// Truncated flight length in frames; for example, a distance of 300 at speed 18 gives 16
		// steps.
		stepsLeft = (int)((float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY))/speed);
		// Scale falls linearly from 1.0 at launch to 0.4 on arrival. With 16 steps, scaleStep is
		// 0.0375 and the first frame scales by 0.0375*16+0.4 = 1.0. A zero step count makes this
		// infinite, but then the flight branch, which needs stepsLeft > 0, never runs.
		scaleStep = 0.6f/stepsLeft;
		// the six pulse frames played once it is hit
		counter = 5;
		pulseStep = 0.12f;
		// Only the extra-life constructor registers the icon in activeLines and sets skipPending.
		this.scene.physicsWorld.activeLines.add(this);
		this.scene.skipPending = true;
		// Raised for the flight; draw lowers both when the flight, the fade or the exit ends.
		this.scene.skipCountdown++;
		this.scene.physicsWorld.trail.activeCount++;
		BackgroundLayer bgLayer = new BackgroundLayer(this, game);
		game.physicsWorld.add(bgLayer);
	}
	public BuffSprite(LevelScene game, int type, float originX, float originY) {
		super(game, ElfType.FROEGROUND);
		this.scene = game;
		this.type = type;
		this.originX = originX;
		this.originY = originY;
		speed = 12.0f;
		width = BitmapCache.getBitmap(scene, R.drawable.slowbuff).getWidth();
		height = BitmapCache.getBitmap(scene, R.drawable.slowbuff).getHeight();
		// A type other than 1 or 3 leaves the target at (0, 0).
		if(type == 1){
			targetX = slowStartX;
			targetY = slowStartY;
			// The slow buff lives 60 frames, fading alpha from 255 (60*3+75) down to 78 on its
			// last drawn frame.
			lifeFrames = 60;
		}
		else if (type == 3){
			targetX = tieStartX;
			targetY = tieStartY;
		}
		dirX = (targetX - this.originX)/(float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY));
		dirY = (targetY - this.originY)/(float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY));
		stepsLeft = (int)((float)Math.sqrt((targetX - this.originX)*(targetX - this.originX)+
				(targetY - this.originY)*(targetY - this.originY))/speed);
		scaleStep = 0.6f/stepsLeft;
		counter = 5;
		pulseStep = 0.12f;
		this.scene.skipCountdown++;
		this.scene.physicsWorld.trail.activeCount++;
		BackgroundLayer bgLayer = new BackgroundLayer(this, game);
		game.physicsWorld.add(bgLayer);
	}
	/**
	 * The hit box is a rectangle 0.4 times the bitmap size, centred on the target. That is the
	 * icon's landed size, whatever point it has reached in flight. It has four corners, and every
	 * face start index is 0.
	 */
	public HitShape getHitShape(){
		LinkedList<PointF> targetFaceCoordsList = new LinkedList<PointF>();
        LinkedList<Integer> faceStartIndicesList = new LinkedList<Integer>();
        
        targetFaceCoordsList.add(new PointF(targetX-width*0.4f/2.0f,targetY-height*0.4f/2.0f));
        targetFaceCoordsList.add(new PointF(targetX+width*0.4f/2.0f,targetY-height*0.4f/2.0f));
        targetFaceCoordsList.add(new PointF(targetX+width*0.4f/2.0f,targetY+height*0.4f/2.0f));
        targetFaceCoordsList.add(new PointF(targetX-width*0.4f/2.0f,targetY+height*0.4f/2.0f));
        
        faceStartIndicesList.add(0);
        faceStartIndicesList.add(0);
        faceStartIndicesList.add(0);
        faceStartIndicesList.add(0);
        return new HitShape(targetFaceCoordsList, faceStartIndicesList);
	}
	@Override
	public void draw(Canvas c) {
		c.save();
		// 1: slow buff, 2: extra life buff, 3: tie buff
		if(type == 1){
			if(lifeFrames > 0){
				paint.setAlpha(lifeFrames*3 + 75);
				if(stepsLeft > 0){
					// Scaling the canvas scales coordinates too, so the world position is divided
					// by the scale, while width/2 in scaled units recentres the scaled bitmap.
					c.scale(scaleStep*stepsLeft + 0.4f, scaleStep*stepsLeft + 0.4f);
					c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.slowbuff),
						(originX + progress*dirX*speed)/(scaleStep*stepsLeft + 0.4f) - width/2,
						(originY + progress*dirY*speed)/(scaleStep*stepsLeft + 0.4f) - height/2, paint);
				    stepsLeft--;
				    progress++;
				}
				else if(stepsLeft == -1){
				    scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
					c.scale(0.4f, 0.4f);
					c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.slowbuff),  
						targetX/0.4f - width/2, targetY/0.4f - height/2, paint);
					stepsLeft--;
				}
				else if(stepsLeft <= 0){
					c.scale(0.4f, 0.4f);
					c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.slowbuff),  
						targetX/0.4f - width/2, targetY/0.4f - height/2, paint);
					stepsLeft--;
				}		
				// A flight longer than its life ends here, and lowers what the landing would have.
				if (lifeFrames == 1 && stepsLeft >= -1) {
					// Checked after the branch above: if that branch just released at -1,
					// stepsLeft is now -2 and this second release is skipped.
					scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
				}
			}	
			else if(lifeFrames == 0){
				// Hidden one frame after the last fading frame; lifeFrames keeps counting below
				// zero, but nothing more is drawn.
				setVisible(false);
			}
			lifeFrames--;
		}
		else if (type == 2) {
			// A hit in mid-flight skips the remaining flight branches and goes straight to the
			// pulse.
			if(stepsLeft > 0 && hit == false){
				c.scale(scaleStep*stepsLeft + 0.4f, scaleStep*stepsLeft + 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),
					(originX + progress*dirX*speed)/(scaleStep*stepsLeft + 0.4f) - width/2,
					(originY + progress*dirY*speed)/(scaleStep*stepsLeft + 0.4f) - height/2, paint);
			    stepsLeft--;
			    progress++;			
			}				
			else if (hit == false && stepsLeft == -1) {
			    scene.skipCountdown--;
				scene.physicsWorld.trail.activeCount--;
				c.scale(0.4f, 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),  
					targetX/0.4f - width/2, targetY/0.4f - height/2, paint);
				stepsLeft--;
			}
			else if (hit == false && stepsLeft <= 0) {
				stepsLeft--;
				c.scale(0.4f, 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),  
					targetX/0.4f - width/2, targetY/0.4f - height/2, paint);	
			}
			else if (counter >= 0 && hit == true) {
				// Pulse trace: counter 5 gives scale 0.4 and counter 0 gives 0.12*5+0.4 = 1.0,
				// while the icon shifts 10 px left and 10 px down per frame.
				c.scale(pulseStep*(5-counter) + 0.4f, pulseStep*(5-counter) + 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),
					(targetX - 10*(5-counter))/(pulseStep*(5-counter) + 0.4f) - width/2, 
					(targetY + 10*(5-counter))/(pulseStep*(5-counter) + 0.4f) - height/2, paint);
				// raised once for the pulse and exit, matched by the one decrement when it leaves,
				// unless the raise for its flight still holds as it never landed
				if (counter == 5 && stepsLeft < -1) {
					scene.skipCountdown++;
					scene.physicsWorld.trail.activeCount++;
				}
			    counter--;
			}
			else if (hit == true && counter == -1) {
				// The sound plays once, on the first exit frame.
				scene.getSoundManager().playEffect(R.raw.extralife);
				// Drawn unscaled from here on; the x offset grows by 15 px per frame, so counter
				// -11 places it 150 px right of targetX - 50.
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),
					targetX - 50 - 15*(counter + 1) -width/2, 
					targetY + 50 - height/2, paint);  
				// Released once the icon's left edge passes screenWidth.
				if(targetX - 50 - 15*(counter + 1) -width/2 > screenWidth){
					setVisible(false);	
				    scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
				}
				counter--;
			}
			else if (hit == true && counter < -1) {	
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.extralifebuff),
					targetX - 50 - 15*(counter + 1) -width/2, 
					targetY + 50 - height/2, paint);
				if(targetX - 50 - 15*(counter + 1) -width/2 > screenWidth){
					setVisible(false);	
					scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
				}
				counter--;
			}
		}
		else if(type == 3) {
			// For the tie buff, scene.ready plays the part hit plays for extra life.
			if(stepsLeft > 0 && scene.ready == false){
				c.scale(scaleStep*stepsLeft + 0.4f, scaleStep*stepsLeft + 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),
					(originX + progress*dirX*speed)/(scaleStep*stepsLeft + 0.4f) - width/2,
					(originY + progress*dirY*speed)/(scaleStep*stepsLeft + 0.4f) - height/2, paint);
			    stepsLeft--;
			    progress++;			
			}				
			else if (scene.ready == false && stepsLeft == -1) {
			    scene.skipCountdown--;
				scene.physicsWorld.trail.activeCount--;
				c.scale(0.4f, 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),  
					targetX/0.4f - width/2, targetY/0.4f - height/2, paint);
				stepsLeft--;
			}
			else if (scene.ready == false && stepsLeft <= 0) {
				stepsLeft--;
				c.scale(0.4f, 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),  
					targetX/0.4f - width/2, targetY/0.4f - height/2, paint);	
			}
			else if (counter >= 0 && scene.ready == true) {
				// Same pulse geometry and counter rules as the extra-life icon.
				c.scale(pulseStep*(5-counter) + 0.4f, pulseStep*(5-counter) + 0.4f);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),
					(targetX - 10*(5-counter))/(pulseStep*(5-counter) + 0.4f) - width/2, 
					(targetY + 10*(5-counter))/(pulseStep*(5-counter) + 0.4f) - height/2, paint);
				// raised once for the pulse and exit, matched by the one decrement when it leaves,
				// unless the raise for its flight still holds as it never landed
				if (counter == 5 && stepsLeft < -1) {
					scene.skipCountdown++;
					scene.physicsWorld.trail.activeCount++;
				}
			    counter--;
			}
			else if (scene.ready == true && counter == -1) {
				// Same exit path as the extra-life icon, reusing its sound.
				scene.getSoundManager().playEffect(R.raw.extralife);
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),
					targetX - 50 - 15*(counter + 1) -width/2, 
					targetY + 50 - height/2, paint);  
				if(targetX - 50 - 15*(counter + 1) -width/2 > screenWidth){
					setVisible(false);	
				    scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
				}
				counter--;
			}
			else if (scene.ready == true && counter < -1) {	
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.tiebuff),
					targetX - 50 - 15*(counter + 1) -width/2, 
					targetY + 50 - height/2, paint);
				if(targetX - 50 - 15*(counter + 1) -width/2 > screenWidth){
					setVisible(false);	
					scene.skipCountdown--;
					scene.physicsWorld.trail.activeCount--;
				}
				counter--;
			}
		}
		c.restore();	
	}
}
