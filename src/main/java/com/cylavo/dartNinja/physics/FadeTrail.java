/*
 * A cut-out piece of the level background flies a fixed distance along a segment, arcs up and
 * down, spins one degree per tick and fades. calc advances the arc, the rotation and the alpha.
 * draw clips the level bitmap to the HitShape and, once alpha is below zero, flags the piece as
 * faded. calc then counts life down from 1, so isValid turns false after two more calc calls. The
 * constructor also adds a BgClipLayer built from this piece.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;

import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;

public class FadeTrail extends TextSprite {
	private int alpha = 255;
	private float driftX;
	private float driftY;
	private float scale;
	private LevelScene levelScene;
	SlashLevel scene;
	int tick = 0;
	private int type;

	boolean faded = false;
	int life =1;
	HitShape shape;
	Segment line;
	
	double length;
	float speedFactor;


	
	
	public FadeTrail(LevelScene game, SlashLevel scene,HitShape shape,int type,Segment line,Segment aimLine) {
		super(game,scene, ElfType.LAYER_2);
		this.levelScene = game;
		this.scene = scene;
		this.type = type;
		this.shape = shape;
		this.tick = 0;
		this.line = line;
		// 900 over the squared segment length; its root scales the segment vector to length 30,
		// the fixed offset draw applies along the segment.
		speedFactor = 900.0f / ((this.line.start.x - this.line.end.x) * (this.line.start.x - this.line.end.x)
				+ (this.line.start.y - this.line.end.y) * (this.line.start.y - this.line.end.y));
		this.length = Math.sqrt((aimLine.start.x - aimLine.end.x) * (aimLine.start.x - aimLine.end.x) + (aimLine.start.y - aimLine.end.y) * (aimLine.start.y - aimLine.end.y));
		// Rotation pivots on the shape's centroid.
		pivotX = this.shape.centroid().x;
		pivotY = this.shape.centroid().y;
		
		
        this.scene.add(new BgClipLayer(this, game));
	}

	@Override
	public void calc() {

		// draw uses driftX for the vertical motion, which is lowest (-30.4) at tick 4 and back
		// above 0 from tick 9 (-126 + 129.6 = 3.6).
		driftX =   -14 * tick + 1.6f * tick * tick;
		driftY =   -12 * tick + 1.6f * tick * tick;
		scale = tick;
		// After tick 8, alpha falls by a growing step on each calc; for type 1 the steps 27, 30, …
		// 48 total 300 by tick 16, taking alpha from 255 to -45.
		if (tick > 8) {
			if(type == 1){
				alpha -= 3 * tick;
			}else if(type == 2){
				alpha -= 4 * tick;
			}
		}
		
		if(faded){
			life --;
		}

		tick++;

	}

	 float drawX;
	 float drawY;
	 float drawRotation;
	float pivotX;
	float pivotY;
	 float prevRotation;

	@Override
	public void draw(Canvas canvas) {
		// Only type 1 is drawn, and only this branch sets faded.
		if (type == 1) {
			if (alpha >= 0) {
				paint.setAlpha(alpha);

				canvas.save();
				

				// Odd ticks write drawX and drawRotation, even ticks drawY and prevRotation; each
				// call uses the value it just wrote, so both give the same vertical offset.
				if(tick % 2 == 1){
					drawX = (float) ((line.end.y - line.start.y) * Math.sqrt(speedFactor)) + driftX;
					drawRotation = scale;
				}else{
					drawY = (float) ((line.end.y - line.start.y) * Math.sqrt(speedFactor)) + driftX;
					prevRotation = scale;
				}
				if(tick % 2 == 1){
					canvas.translate((float) ((line.end.x - line.start.x) * Math.sqrt(speedFactor)),drawX);
					canvas.rotate(drawRotation, pivotX, pivotY);
				}else{
					canvas.translate((float) ((line.end.x - line.start.x) * Math.sqrt(speedFactor)),drawY);
					canvas.rotate(prevRotation, pivotX, pivotY);
				}
				// Clipping to the shape's path shows only that part of the level bitmap drawn at
				// 0,0.
				canvas.clipPath(shape.toPath());

				canvas.drawBitmap(BitmapCache.getBitmap(levelScene,
						GameConfig.levels[levelScene.level].kind), 0, 0,
						paint);

				canvas.restore();
			} else{
				// life 从1开始倒数，小于0时从列表中移除
					if(!faded){
						faded = true;
					}
			}
		}
		
	}

	@Override
	public boolean isValid() {
		return life >= 0;
	}
}
