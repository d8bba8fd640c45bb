/*
 * A power-up that pops up from the midpoint of a segment, arcs up and then falls, turns one degree
 * per tick, and applies one of four effects to the SlashLevel when tapped within its radius. The
 * constructor picks the type from the level number, fixes an offset from the aim segment,
 * registers for touches and raises the level's trail active count. calc advances the arc and the
 * explode shrink, and draw renders the matching bitmap. isValid undoes the registration and the
 * count once the drop is dead. Touch handling reads centerX and centerY as calc last set them.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.cylavo.fireBall.ExplosionEffect;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

import java.util.Iterator;
import java.util.LinkedList;

public class BuffDrop extends TextSprite implements TouchListener, FixtureConfig {


	
	/**
	 * Cleared by tapping a drop that slows darts, adds an undo or clears scene.ready, or by calc
	 * once the drop falls past the screen or has shrunk away; isValid reads it.
	 */
	boolean alive = true;
	int ticks = 0;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	/**
	 * Set by tapping a dart-removing drop; from then on calc shrinks the scale by 0.4 per tick
	 * instead of ending the drop at once.
	 */
	boolean exploding = false;
	// temporary drawing values
	float drawScaleX = 1.0f;
	float drawScaleY = 1.0f;
	float prevScaleX = 1.0f;
	float prevScaleY = 1.0f;
	RectF bounds = new RectF();
	float shrinkX = 0.0f;
	float shrinkY = 0.0f;
	private Segment line;
	private float width;

	private float angle;
	private int buffType;
	private float height;
	private int radius;
	/**
	 * Vertical offset of the arc, negative while rising; calc recomputes it from ticks.
	 */
	private float fallOffset;
	private LevelScene scene;
	private SlashLevel slashLevel;
	private float centerX;
	private float centerY;
	/**
	 * A fixed offset, not a per-tick step: calc adds it once to the midpoint, so after the first
	 * tick only fallOffset moves the drop.
	 */
	private float velocityX;
	private float velocityY;
	private Segment aimLine;
	private float speedFactor;

	public BuffDrop(LevelScene scene,SlashLevel game, Segment line,Segment aimLine) {
		super(scene,game, ElfType.FROEGROUND);
		
		this.scene = scene;
		this.slashLevel = game;
		this.line = line;
		this.aimLine = aimLine;
		paint.setFilterBitmap(true);
		
		// Levels 15–24 give only 500, 25 only 501, 26–29 one of 500–501, 30 only 502, 31–49 one of
		// 500–502, 50 only 503 and above 50 any of 500–503; (int)(500 + n * random) picks from the
		// first n codes. Below 15 no branch matches and buffType stays 0.
		if(scene.level >= 15 && scene.level < 25){
			buffType = 500;
		}else if(scene.level == 25){
			buffType = 501;
		}else if (scene.level > 25 && scene.level < 30){
			buffType  = (int) (500 + 2 * Math.random());
		} else if(scene.level == 30){
			buffType = 502;
		} else if(scene.level > 30 && scene.level < 50){
			buffType  = (int) (500 + 3 * Math.random());
		}else if (scene.level == 50){
			buffType = 503;
		}else if(scene.level > 50){
			buffType  = (int) (500 + 4 * Math.random());
		}
		// All four images are centred using the explodebuff bitmap's size.
		width = BitmapCache.getBitmap(this.scene,R.drawable.explodebuff)
				.getWidth();
		height = BitmapCache.getBitmap(this.scene,R.drawable.explodebuff)
				.getHeight();
		
		// Every type gets a 50-unit tap radius; a drop whose buffType stayed 0 keeps radius 0, so
		// no tap lands inside it.
		if(buffType == 500){
			radius = 50;
		} else if(buffType == 502){
			radius = 50;
		}else if(buffType == 501){
			radius = 50;
		}else if(buffType == 503){
			radius = 50;
		}
		
		// speedFactor is 700 over the squared aim length, so scaling the aim vector by its root
		// gives length √700 ≈ 26.5 along the aim: an aim from (0,0) to (30,40) gives 0.28, root
		// 0.529, velocity (15.9, 21.2).
		speedFactor = 700.0f / ((this.aimLine.start.x - this.aimLine.end.x) * (this.aimLine.start.x - this.aimLine.end.x)
				+ (this.aimLine.start.y - this.aimLine.end.y) * (this.aimLine.start.y - this.aimLine.end.y));
		
		
		velocityX =  (float) ((this.aimLine.end.x - this.aimLine.start.x)* Math.sqrt(speedFactor));
		velocityY =  (float) ((this.aimLine.end.y - this.aimLine.start.y)* Math.sqrt(speedFactor));
		
		this.scene.addTouchListener(this, ElfType.LAYER_BUTTON_1);
		
		// The bitmap-sized rectangle centred on the line's midpoint.
		bounds = new RectF((line.start.x + line.end.x) / 2.0f / scaleX - width / 2.0f, (line.start.y + line.end.y) / 2.0f / scaleY - height / 2.0f, (line.start.x + line.end.x) / 2.0f / scaleX + width / 2.0f,
				(line.start.y + line.end.y) / 2.0f / scaleY + height / 2.0f);
		
		game.add(new BackgroundLayer2(this, scene));
		// Paired with the decrement in isValid when the drop dies.
		game.trail.activeCount++;
		
		// init drawables
		prevScaleX = scaleX;
		prevScaleY = scaleY;
		drawX = velocityX / scaleX;
		drawY = (velocityY + fallOffset) / scaleY;
		drawRotation = this.angle;
		pivotX = (line.start.x + line.end.x) / 2.0f / scaleX;
		pivotY = (line.start.y + line.end.y) / 2.0f / scaleY;
		drawScaleX = scaleX;
		drawScaleY = scaleY;
		prevDrawX = velocityX / scaleX;
		prevDrawY = (velocityY + fallOffset) / scaleY;
		prevRotation = this.angle;
		prevPivotX = (line.start.x + line.end.x) / 2.0f / scaleX;
		prevPivotY = (line.start.y + line.end.y) / 2.0f / scaleY;
		
		
	}

	/**
	 * The distance is truncated to an int before the strict compare, so a tap 49.9 units away
	 * counts (49 < 50) and one 50.5 away does not.
	 */
	private boolean isInsideRange(float x1, float y1) {
		int distance = (int) (float) Math.sqrt((x1 - centerX) * (x1 - centerX) + (y1 - centerY) * (y1 - centerY));
		return distance < radius;
	}

	private void freezeBalls(){
		// Flags every dart in slashes while holding effectLock.
		synchronized (slashLevel.effectLock)      
        {
			  Iterator<Dart> sit = slashLevel.slashes.iterator();
			  while(sit.hasNext()){
				  sit.next().slowRequested = true;
				  
			  }
        }
	}
	/**
	 * Corners go top-left, top-right, bottom-right, bottom-left, with one 0 entry in the second
	 * list per corner.
	 */
	public HitShape createRectShape(RectF rect){
		
		LinkedList<PointF> pointList = new LinkedList<PointF>();
		pointList.add(new PointF(rect.left,rect.top));
		pointList.add(new PointF(rect.right,rect.top));
		pointList.add(new PointF(rect.right,rect.bottom));
		pointList.add(new PointF(rect.left,rect.bottom));
		LinkedList<Integer> colorList = new LinkedList<Integer>();
		colorList.add(0);
		colorList.add(0);
		colorList.add(0);
		colorList.add(0);
		
		return new HitShape(pointList,colorList);
	}
	
	@Override
	public boolean onTouch(MotionEvent e) {
		
		int action = e.getAction();
		// Only touch-down is handled, and the method returns false in every case.
		if (action == MotionEvent.ACTION_DOWN) {

			float x = e.getX();
			float y = e.getY();
			
            // translate x,y to base resolution
            float logicX = slashLevel.frameToLogicX(x, y);
            float logicY = slashLevel.frameToLogicY(x, y);
		
			if(isInsideRange(logicX, logicY)){
				if(buffType == 500){
					scene.getSoundManager().playEffect(R.raw.slowtime);
					BuffSprite stopSprite = new BuffSprite(this.scene,1,centerX,centerY);
					slashLevel.add(stopSprite);
					freezeBalls();
					alive = false;
				} else if(buffType == 502){
					scene.getSoundManager().playEffect(R.raw.explode);
					// Under dartLock, size() * random() truncates to an index from 0 to size - 1,
					// and that dart is removed and blown up only when more than one remains, so
					// the last dart is never taken; the drop is not killed here but shrinks away
					// through exploding.
					synchronized(slashLevel
					        .dartLock){
						if(slashLevel.slashes.size() > 1){
							int test = (int) (slashLevel.slashes.size()* Math.random());
							Dart dart = (Dart) slashLevel.slashes.get(test);
							slashLevel.slashes.remove(test);
							ExplosionEffect explosion = new ExplosionEffect(scene,dart.getPositionX(),dart.getPositionY());
							slashLevel.add(explosion);
							dart.valid = false;
							slashLevel.needsRecenter = true;
							
						}
					}
					exploding = true;
				}else if(buffType == 501){
					// The undo is added first, so getUndoCount already includes it when the sprite
					// is built.
					slashLevel.addUndo();
					scene.getSoundManager().playEffect(R.raw.pick);
					BuffSprite extraBallSprite = new BuffSprite(this.scene,2,slashLevel.getUndoCount(),centerX,centerY);
					slashLevel.add(extraBallSprite);
					alive = false;
				}else if(buffType == 503){
					scene.ready = false;
					scene.getSoundManager().playEffect(R.raw.pick);
					BuffSprite stopSprite = new BuffSprite(this.scene,3,centerX,centerY);
					slashLevel.add(stopSprite);
					alive = false;
				}
			}
		}

		return false;
	}

	@Override
	public void calc() {
		// ticks * ticks / 4 is integer division, so the arc rises to -144 at tick 24, is back to 0
		// at tick 48, then grows until it passes screenHeight.
		float temp = -12.0f * ticks + ticks * 1 * ticks / 4;
		fallOffset = temp;
		this.angle = ticks;
		// On the first tick the centre is the bare midpoint; after that the offset and the arc are
		// added, matching where draw puts the image.
		if(ticks == 0){
			centerX = (line.start.x + line.end.x) / 2.0f;
			centerY = (line.start.y + line.end.y) / 2.0f;
		}else{
			centerX = velocityX + (line.start.x + line.end.x) / 2.0f;
			centerY = velocityY + fallOffset + (line.start.y + line.end.y) / 2.0f;
		}
		
		ticks++;
	
		// The scale check runs before this tick's shrink, so an exploding drop passes through
		// scales 1.2, 0.8, 0.4 and about 0 and is ended on the next calc.
		if (fallOffset > screenHeight || scaleX < 0.1f) {
			this.alive = false;
		}
		
		if (exploding) {
			// Once exploding, taps no longer reach this drop.
			scene.removeTouchListener((TouchListener)this);
			scaleX = 1.2f - shrinkX;
			scaleY = 1.2f - shrinkY;
			shrinkX += 0.4f;
			shrinkY += 0.4f;
		}
		
		
	}

	// temporary drawing values
		float drawX;
		float drawY;
		float drawRotation;
		float pivotX;
		float pivotY;
		
		float prevDrawX;
		float prevDrawY;
		float prevRotation;
		float prevPivotX;
		float prevPivotY;
	
	@Override
	public void draw(Canvas canvas) {
		// Dividing the translation and pivot by the scale cancels canvas.scale, so the image stays
		// centred at midpoint plus offset plus fallOffset while it shrinks around its own centre.
		canvas.save();
		
		// temporary drawing values
		// scale
		if(ticks % 2 == 1){
			drawScaleX = scaleX;
			drawScaleY = scaleY;
			// translate
			drawX = velocityX / scaleX;
			drawY = (velocityY + fallOffset) / scaleY;
			// rotate
			drawRotation = this.angle;
			pivotX = (line.start.x + line.end.x) / 2.0f / scaleX;
			pivotY = (line.start.y + line.end.y) / 2.0f / scaleY;
		} else {
			prevScaleX = scaleX;
			prevScaleY = scaleY;
			// translate
			prevDrawX =  velocityX / scaleX;
			prevDrawY = (velocityY + fallOffset) / scaleY;
			// rotate
			prevRotation = this.angle;
			prevPivotX = (line.start.x + line.end.x) / 2.0f / scaleX;
			prevPivotY = (line.start.y + line.end.y) / 2.0f / scaleY;
		}
		if (ticks % 2 == 1) {
			// draw
			if (drawScaleX > 0 && drawScaleY> 0) {
			canvas.scale(drawScaleX, drawScaleY);
			}
			canvas.translate(drawX, drawY);
			canvas.rotate(drawRotation, pivotX, pivotY);
			if(buffType == 500){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.slowbuff), (pivotX - width / 2.0f), (pivotY - height / 2.0f), paint);
			}else if(buffType == 502){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.explodebuff), (pivotX - width / 2.0f), (pivotY - height / 2.0f), paint);
			}else if(buffType == 501){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.extralifebuff), (pivotX - width / 2.0f), (pivotY - height / 2.0f), paint);
			}
			else if(buffType == 503){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.tiebuff), (pivotX - width / 2.0f), (pivotY - height / 2.0f), paint);
			}
			
		} else {
			// draw
			if (prevScaleX > 0 && prevScaleY > 0) {
				canvas.scale(prevScaleX, prevScaleY);
			}
			canvas.translate(prevDrawX, prevDrawY);
			canvas.rotate(prevRotation, prevPivotX, prevPivotY);
			if(buffType == 500){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.slowbuff), (prevPivotX - width / 2.0f), (prevPivotY - height / 2.0f), paint);
			}else if(buffType == 502){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.explodebuff), (prevPivotX - width / 2.0f), (prevPivotY - height / 2.0f), paint);
			}else if(buffType == 501){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.extralifebuff), (prevPivotX - width / 2.0f), (prevPivotY - height / 2.0f), paint);
			}else if(buffType == 503){
				canvas.drawBitmap(BitmapCache.getBitmap(this.scene,R.drawable.tiebuff), (prevPivotX - width / 2.0f), (prevPivotY - height / 2.0f), paint);
			}
		}
		canvas.restore();
	}

	@Override
	public boolean isValid() {
		// Once dead, undoes the constructor's count increment and touch registration and removes
		// the drop from pendingLines.
		if (!alive) {
			slashLevel.trail.activeCount--;
			scene.removeTouchListener((TouchListener)this);
			slashLevel.pendingLines.remove(this);
		}
		return alive;
	}
}
