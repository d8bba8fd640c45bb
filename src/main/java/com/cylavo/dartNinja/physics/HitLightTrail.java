/*
 * Shows a short slash flash along a segment. On creation it sizes the effect from the segment
 * length and plays one or two sound effects. For the first three draws it paints a light bitmap
 * turned to the segment's direction around its midpoint, and after that it hides itself.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.geometry.Segment;
import com.moon.yijianxiaobing.R;

public class HitLightTrail extends com.cylavo.fireBall.TextSprite {

	final SlashLevel owner;
	private Segment segment = new Segment(null, null);
	private boolean tie;
	private float frames;
	private float scale;
	private float angle;
	private LevelScene scene;
	
	public HitLightTrail(SlashLevel owner,LevelScene scene, Segment segment,boolean tie) {
		super(scene, ElfType.LAYER_2);
		this.owner = owner;
		this.frames = 0;
		this.scene = scene;
		this.segment = segment;
		// Scale is 1.2 × length / 614, so a 512-long segment gives about 1.0. The second sound
		// plays only above 0.15, that is, for segments longer than about 76.75.
		this.scale = segment.length()*1.2f/614f;
		this.tie = tie;
		
		if(this.scale>0.15){
			this.scene.getSoundManager().playEffect(R.raw.wave);
			this.scene.getSoundManager().playEffect(R.raw.cut2);
		}else{
			this.scene.getSoundManager().playEffect(R.raw.wave);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		frames = frames + 1;
		
		if(frames < 4){
			// atan gives an angle from -90 to 90 degrees, so both directions of the same line give
			// the same angle. Subtracting 90 lines the upright bitmap up with the segment.
			angle = (float) ((Math.atan((segment.start.y - segment.end.y)/(segment.start.x - segment.end.x))/Math.PI)*180f) - 90f;
	
			canvas.save();
			canvas.rotate(angle, (segment.start.x + segment.end.x)/2, (segment.start.y + segment.end.y)/2);
			// Both the rotation and this scale pivot as given. The scale is about the origin, so
			// the coordinates below are divided by scale to put the bitmap at the midpoint,
			// shifted 17 left, with its top 0.6 × length above the midpoint on screen.
			canvas.scale(scale, scale);
			if(!tie){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.light),
					(segment.start.x+segment.end.x)/2/scale-17, ((segment.start.y+segment.end.y)/2-segment.length()/2*1.2f)/scale, paint);
			}else{
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.light_tie),
						(segment.start.x+segment.end.x)/2/scale-17, ((segment.start.y+segment.end.y)/2-segment.length()/2*1.2f)/scale, paint);
			}
			canvas.restore();
		}else{
			// From the fourth draw on, the sprite only hides; frames keeps counting.
			this.setVisible(false);
		}
	}

}
