/*
 * Each draw first reruns computeClip for its counting effect, then shows the next of eight steps:
 * six spark frames, one blank frame, and a last step that hides the sprite and takes back its
 * count. A SparkUpdater is registered in the scene's physicsWorld at construction. centerX and
 * centerY are set only in the constructor, so the clip case found on the first draw repeats on
 * every draw.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

/**
 * Short spark animation placed at a point. It counts itself in scene.tickCount while it is at or
 * above the top margin, and takes that count back off when the animation ends.
 */
public class SparkSprite extends TextSprite{
	
	private LevelScene scene;
	int frameIndex;
	private float width;
	private float height;
	private float centerX;
	private float centerY;
	private boolean scored = false;
	
	public SparkSprite(LevelScene g,float x, float y){
		super(g,ElfType.FROEGROUND);
		scene = g;
		centerX = x;
		centerY = y;
		// Size comes from the first frame; every frame is drawn at the same top-left, centred on
		// the given point.
		width = BitmapCache.getBitmap(scene, R.drawable.spark_1).getWidth();
		height = BitmapCache.getBitmap(scene, R.drawable.spark_1).getHeight();
		frameIndex = 0;
		
		SparkUpdater s= new SparkUpdater(this,g);
		g.physicsWorld.add(s);

	}

	// Hit shape of the spark cut at the top margin; the spark is counted once it reaches the margin.
	public HitShape computeClip() {
		
		HitShape clip;
		// The margin is 80/800 of screen height (80 px on an 800-tall screen). With a 60 px tall
		// spark: centerY 120 puts the top at 90, below the margin, so the whole box is used;
		// centerY 100 spans 70 to 130 and is cut to 80..130; centerY 40 ends at 70, wholly above,
		// giving four points at the origin.
		if(centerY-height/2 > screenHeight*80/800f){
			LinkedList<PointF> points = new LinkedList<PointF>();
			points.add(new PointF(centerX-width/2,centerY-height/2));
			points.add(new PointF(centerX+width/2,centerY-height/2));
			points.add(new PointF(centerX+width/2,centerY+height/2));
			points.add(new PointF(centerX-width/2,centerY+height/2));
			LinkedList<Integer> lines = new LinkedList<Integer>();
			lines.add(0);
			lines.add(0);
			lines.add(0);
			lines.add(0);
			clip = new HitShape(points , lines);
		}
		else if(centerY+height/2 > screenHeight*80/800f){
			// The scored flag keeps this sprite from adding to tickCount more than once over its
			// many draws.
			if (scored == false){
				scene.tickCount++;
				scored = true;
			}
			LinkedList<PointF> points = new LinkedList<PointF>();
			points.add(new PointF(centerX-width/2,screenHeight*80/800f));
			points.add(new PointF(centerX+width/2,screenHeight*80/800f));
			points.add(new PointF(centerX+width/2,centerY+height/2));
			points.add(new PointF(centerX-width/2,centerY+height/2));
			LinkedList<Integer> lines = new LinkedList<Integer>();
			lines.add(0);
			lines.add(0);
			lines.add(0);
			lines.add(0);
			clip = new HitShape(points , lines);
		}
		else{
			if (scored == false){
				scene.tickCount++;
				scored = true;
			}
			LinkedList<PointF> points = new LinkedList<PointF>();
			points.add(new PointF(0,0));
			points.add(new PointF(0,0));
			points.add(new PointF(0,0));
			points.add(new PointF(0,0));
			LinkedList<Integer> lines = new LinkedList<Integer>();
			lines.add(0);
			lines.add(0);
			lines.add(0);
			lines.add(0);
			clip = new HitShape(points , lines);
		}
		return clip;
	}

	@Override
	public void draw(Canvas canvas) {
		
		this.computeClip();
		
		// frameIndex grows by one per draw; after the hiding step it sits at 8 and the default
		// case does nothing, so the decrement runs once.
		switch(frameIndex){
		case 0:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_1), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 1:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_2), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 2:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_3), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 3:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_7), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 4:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_8), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 5:
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.spark_11), centerX-width/2, centerY-height/2,this.paint);
			frameIndex ++;
			break;
		case 6:
			frameIndex ++;
			break;
		case 7:
			frameIndex ++;
			setVisible(false);
			// Subtracting only when counted returns tickCount to what it was before this spark.
			if(scored)
				scene.tickCount--;
			break;
		default:
			break;
		}
	}

}
