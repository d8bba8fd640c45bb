/*
 * Slicing layer for one level: it draws the current polygon piece filled with the level bitmap and
 * turns finger movement into cuts across it. Each ACTION_MOVE compares the previous sample with
 * the current one. Entering the piece across a non-wall edge sets slashStart and starts aiming,
 * and moving inside checks for darts on the path and for nearby walls. Leaving the piece asks
 * findHit for the resulting pieces and cut segment and posts a RefreshTask. A release inside while
 * aiming runs the same test and may post a RedrawTask. launchShot takes the picked pieces and,
 * when exactly one holds a dart, keeps it as currentBall, updates the world's progress and spawns
 * trails for the pieces cut away.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.geometry.CrossPoint;
import com.cylavo.geometry.Segment;
import com.cylavo.dartNinja.physics.BuffDrop;
import com.cylavo.dartNinja.physics.Dart;
import com.cylavo.dartNinja.physics.FadeTrail;
import com.cylavo.dartNinja.physics.HitLightTrail;
import com.cylavo.dartNinja.physics.SlashLevel;
import com.cylavo.dartNinja.sightline.TypedSegment;
import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.dartNinja.sightline.TypedEdgeIterator;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.moon.yijianxiaobing.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SlashTouchLayer extends TextSprite implements TouchListener,FixtureConfig{
    private SlashLevel world;
    private LinkedList pickedBalls;//选取的所有小球的几何形状对象（地址）的列表
    public HitShape currentBall;//当前小球的几何形状对象
    public HitShape currentBallSprite;
    /**
     * Wall edges (type 1) of the level's starting polygon, collected once in loadLevel.
     */
    private LinkedList wallSegments = new LinkedList();
    /**
     * Pieces cut away by the last successful launchShot; the list is emptied at the start of each
     * one.
     */
    public LinkedList removedBalls = new LinkedList();
    /**
     * StrokedPath outlines drawn for the current piece; resetJoints invalidates them and empties
     * the list.
     */
    private LinkedList ballBodies = new LinkedList();
    private int levelIndex;
    AtomicBoolean busy = new AtomicBoolean();  
    public boolean aiming = false;
    /**
     * Whether the previous sample was inside currentBall; it starts true and each MOVE overwrites
     * it with endInside.
     */
    public boolean touchStarted = true;
    public boolean finished;
    public boolean failed;
    LevelScene scene;
    /**
     * (0,0) means unset: resetTouchPoints restores it, and draw skips the aim line while x is 0.
     */
    public PointF slashStart = new PointF(0,0);
    /**
     * Exit point on the piece's edge; it is the far end of the LineTrail shown when no cut is
     * made.
     */
    public PointF hitPoint = new PointF(0,0);
    public PointF touchDown = new PointF(0,0);
    public PointF touchMove = new PointF(0,0);
    boolean pathClear = true;
    boolean endInside = false;
    /**
     * Cut segment taken from the last findHit result, stored before a task is posted.
     */
    Segment pendingSegment = new Segment(null,null);
    
    // =============================================
    public SlashTouchLayer(LevelScene game,SlashLevel world,int width,int levelInd) {
        super(game, ElfType.LAYER_2);
        
        scene = game;
        this.world = world;
        levelIndex = levelInd;
        failed = false;
        finished = false;
        // Runs before the listener is registered, so currentBall is set before any touch is
        // handled.
        loadLevel();
        scene.addTouchListener(this, ElfType.AREA);
    }
    
    /**
     * soundPlayed false marks scene.ready and lets the light trails play their sound; when
     * pickedBalls has one piece or fewer, nothing happens.
     */
    void launchShot(Segment currentSegment,boolean soundPlayed) {
        //
        boolean soundP = false;
        if(!soundPlayed){
        	soundP = true;
        	scene.ready = true;
        }
        // Counts pieces holding a dart tip (getPositionX, getPositionY); each piece counts at most once because
        // of the break, and transId keeps the last such piece.
        if(pickedBalls.size()>1){
        	int count = 0;
        	int transId = 0;
        	int index = 0;
        	for(Iterator i = pickedBalls.iterator();i.hasNext();){
                HitShape ball = (HitShape) i.next();
                synchronized (world.bodyLock) { //防止对刚体的竞争
                	for (Iterator ii = world.slashes.iterator(); ii.hasNext();) {
		                 Dart d = (Dart)ii.next();
		                 if (ball.contains(new PointF(d.getPositionX(), d.getPositionY()))) {
		                 	count += 1;
		                 	transId = index;
		                 	break;
		                 }
                	}
                	index++;
                }
            }
            // 只有一个小球内有dart时才切割
            if(count == 1){
           		// world.stage is rebuilt below as the summed area of the pieces cut away.
           		world.stage = 0;
				currentBall = (HitShape) pickedBalls.get(transId);
				// The old outline is invalidated before the kept piece gets its own.
				resetJoints();
				StrokedPath sp = new StrokedPath(this, scene, currentBall, 6.0f*(GameConfig.scale));
				world.add(sp);
				ballBodies.add(sp);
				// Remaining area; divided by totalProgress it gives the accuracy used in the level
				// result.
				world.currentProgress=(float)currentBall.area();
				world.addSlash();
				// With no segment passed, world.cutLine keeps the previous cut, and the
				// reflections below use it.
				if(currentSegment!=null){
					world.cutLine = currentSegment;
					world.paused = true;
				}
                // Under timerLock, removedBalls is refilled with every picked piece except the
                // kept one, compared with equals.
                synchronized(world.timerLock){
					removedBalls.removeAll(removedBalls);
					for(Iterator i = pickedBalls.iterator();i.hasNext();){
						HitShape ball = (HitShape) i.next();
						if (!ball.equals(currentBall)) {
							removedBalls.add(ball);
							world.stage += ball.area();
						}
					}
					world.paused = false;
					world.createBodiesFromPath(currentBall);
					// Each removed piece gets a FadeTrail toward its centroid's reflection across
					// cutLine, plus a HitLightTrail.
					for (Iterator i = removedBalls.iterator(); i.hasNext();) {
						HitShape ball = (HitShape) i.next();
						Segment s = world.reflectAcross(world.cutLine, ball.centroid());
						FadeTrail ft = new FadeTrail(scene, world, ball, 1, s, currentSegment);
						world.add(ft);
						HitLightTrail ht = new HitLightTrail(Objects.requireNonNull(world), scene, currentSegment, soundP);
						world.add(ht);
						// A BuffDrop needs a piece larger than a fifth of the starting area, no
						// pending line and level 15 or higher. Adding it to pendingLines makes
						// later pieces in this loop fail the check, so one launch adds at most
						// one.
						if(ball.area()>world.totalProgress/5&&world.pendingLines.size()==0&&scene.level>=15){
					        BuffDrop bd = new BuffDrop(scene, world, world.cutLine, world.reflectAcross(world.cutLine, ball.centroid()));
					        world.add(bd);
							world.pendingLines.add(bd);
						}
					}
				}
        	}else{
        		// No piece, or more than one, holds a dart: only a line from slashStart to
        		// hitPoint is shown, with the wave sound.
        		LineTrail sp = new LineTrail(this, scene, slashStart, hitPoint);
				world.add(sp);
				scene.getSoundManager().playEffect(R.raw.wave);
        	}
        }
	} 
    
    /**
     * Scans darts under lineLock and stops at the first one that segment.isBeyond reports for the
     * dart's position and speed. It then returns false and leaves that segment's angle, ends and
     * length in the world fields.
     */
    private boolean isPathClear(PointF startpoint, PointF endpoint) {
        boolean pathCleared = true;
        Segment segment = new Segment(startpoint, endpoint);
        PointF p;
    	synchronized (world.lineLock) {
            for (Iterator i = world.slashes.iterator(); i.hasNext();) {
                Dart d = (Dart)i.next();
                p = new PointF(d.getPositionX(), d.getPositionY());
                if (segment.isBeyond(p, d.getSpeed())) {
                	// 找最大边长
                	pathCleared = false;
                	// Length starts as the hypotenuse and is raised to |dx| or |dy| if either is
                	// larger.
                	float pathLength = (float)Math.sqrt((startpoint.x - endpoint.x)*(startpoint.x - endpoint.x)+(startpoint.y - endpoint.y)*(startpoint.y - endpoint.y));
                	if(pathLength<Math.abs(startpoint.x - endpoint.x)){
                		pathLength = Math.abs(startpoint.x - endpoint.x);
                	}
                	if(pathLength<Math.abs(startpoint.y - endpoint.y)){
                		pathLength = Math.abs(startpoint.y - endpoint.y);
                	}
                	// Degrees from atan(dy/dx), minus 90. Example: a horizontal segment gives
                	// atan(0) = 0, so -90. A vertical one divides by zero to an infinity, atan
                	// gives ±90, so the result is 0 or -180.
                	world.angle = (float) ((Math.atan((startpoint.y-endpoint.y)/(startpoint.x-endpoint.x))/Math.PI)*180 - 90);
                	world.endX = endpoint.x;
                	world.endY = endpoint.y;
                	world.startX = startpoint.x;
                	world.startY = startpoint.y;
                	world.segmentCount = pathLength;
                    break;
                }
            }
        }
    	return pathCleared;
    }
    
    /**
     * Starts from the level's polygon with current and total area equal, so the remaining share is
     * 1 before any cut.
     */
    private void loadLevel() {
        currentBall = GameConfig.levels[levelIndex].polygon;
        StrokedPath sp = new StrokedPath(this, scene, currentBall, 6.0f*GameConfig.scale);
        world.add(sp);
        ballBodies.add(sp);
        world.totalProgress=(float)currentBall.area();
        world.currentProgress = world.totalProgress;
        world.stage = 0;
        // Only edges typed 1 are kept as walls; wallSegments is not rebuilt when currentBall later
        // changes.
        TypedEdgeIterator si = currentBall.edgeIterator();
        while (si.hasNext()) {
            TypedSegment hs = si.next();
            if (hs.type == 1) {//墙体边
                Segment s = new Segment(hs.start, hs.end);
                wallSegments.add(s);
            }
        }
    }
    
    /**
     * Acts only while an aimed, not yet failed slash stays inside the piece. A dart on the path
     * calls world.undo, and when that returns false the slash is marked failed and aiming stops.
     */
    private synchronized void checkShot() {
        if (touchStarted && endInside) {
            if (aiming) {
                if (!failed) {
                    pathClear = isPathClear(slashStart, touchMove);
                    if (!pathClear) //当前的移动的路径段上有dart存在
                    {
                        if (!world.undo()) {
                            failed = true;
                            aiming = false;
                        }
                    }
                }
            }
        }
    }
    
    //################方法实现类、接口############################################
    
    @Override
    public boolean onTouch(MotionEvent event) {
    	// A press cancels aiming and replaces slashStart, hitPoint and touchDown with fresh (0,0)
    	// points, then records whether it began inside the piece.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
            aiming = false;
            resetTouchPoints();
            //touchDown为触点1，
            touchDown.x = world.screenToLogicX(event.getX(), event.getY());//返回X坐标
            touchDown.y = world.screenToLogicY(event.getX(), event.getY());//Y坐标
            touchStarted = currentBall.contains(touchDown);//判断触点是否在当前图形内
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	touchMove.x = world.screenToLogicX(event.getX(), event.getY());//touchMove为触点2
            touchMove.y = world.screenToLogicY(event.getX(), event.getY());
            endInside = currentBall.contains(touchMove);
            // 由外部划入球内
            if (!touchStarted && endInside) {
            	// Entry case: the step from the previous sample is tested against each edge in
            	// turn, and the first crossing found is used.
            	TypedSegment hitS = new TypedSegment(new PointF(), new PointF(), 0);
            	Segment currentSegment = new Segment(touchDown,touchMove).extend(0,0.1f);
        		PointF point = null;
        		TypedEdgeIterator si = currentBall.edgeIterator();
                while (si.hasNext()) {
                	//检查手指移动轨迹，是不是穿过这个几何图形的边
                	//遍历一次这个图形的所有边
                	hitS = si.next();
                    point = currentSegment.intersection(hitS);
                    
                    if(point!=null){
                    	break;
                    }
                }
                // No edge crossing on this step means no aim.
                if(point == null){
                	aiming = false;
                }else{
                	//如果穿过了墙体，终止瞄准，闪烁
                	if (hitS.type == 1&&scene.ready) {
                		// A wall crossing blocks aiming only while scene.ready is true; otherwise
                		// it starts aiming like any other edge.
                		aiming = false;
                		scene.getSoundManager().playEffect(R.raw.peng);
                		SparkSprite sp = new SparkSprite(scene, point.x, point.y);
        				world.add(sp);
                	}else{
                		//否则记录起点，开始瞄准
                        slashStart.x = point.x;
                        slashStart.y = point.y;
                		aiming = true;
                	}
                }
            }
            //在球上运动，并且瞄准点存在
            else if (touchStarted && endInside) {
                if (aiming) {
                    // The dart-path check runs first, and the wall loop below still runs even if
                    // checkShot cleared aiming.
                    checkShot();
                    if(scene.ready){
                    	// Any wall within 10 scaled units of the finger cancels aiming and sparks, once
                    	// per such wall (isWithin is true for a point off the segment).
                    	for (int i=0;i<wallSegments.size();i++) {
                            Segment ss = (Segment)wallSegments.get(i);
                            if (!ss.isWithin(touchMove, 10f*GameConfig.scale)) {
                                aiming = false;
                                scene.getSoundManager().playEffect(R.raw.peng);
                				SparkSprite sp = new SparkSprite(scene, touchMove.x, touchMove.y);
                				world.add(sp);
                            }
                        }
                    }
                }
            }
            // 离开球（出界了）
            else if (touchStarted && !endInside) {
                // Exit case: aiming ends here whatever findHit returns.
                if (aiming) {
                	aiming = false;
                	PointF point = null;
                	TypedSegment hitS = new TypedSegment(new PointF(), new PointF(), 0);
                	Segment firstLine = new Segment(touchDown,touchMove);
                	TypedEdgeIterator si = currentBall.edgeIterator();
                    while (si.hasNext()) {
                    	hitS = si.next();
                        point = firstLine.intersection(hitS);
                        
                        if(point!=null){
                        	break;
                        }
                    }
                    // With no edge crossing found, hitPoint keeps its earlier value, which is
                    // (0,0) after a press.
                    if(point!=null){
                    	hitPoint.x = point.x;
                    	hitPoint.y = point.y;
                    }
                    Segment currentSegment = new Segment(slashStart,touchMove).extend(1,0.1f);
                    Object[] o = null;
                    // findHit's last argument follows scene.ready. Its result holds a code in [0],
                    // a CrossPoint in [1] that is read when the code is 1, and in [2] an array of
                    // the picked pieces and the cut segment.
                    if(!scene.ready){
                    	o = currentBall.findHit(currentSegment.start, currentSegment.end,false);
                    }else{
                    	o = currentBall.findHit(currentSegment.start, currentSegment.end,true);
                    }
                    // Code 0 takes the pieces as they are; code 1 also sparks at the CrossPoint.
                    if(Integer.parseInt(o[0].toString())==0){//碰撞点是0
                    	Object[] oo = (Object[]) o[2];
                    	pickedBalls = (LinkedList) oo[0];
                    }else if(Integer.parseInt(o[0].toString())==1){//碰撞点是1
                    	CrossPoint cpoint = (CrossPoint) o[1];
                    	scene.getSoundManager().playEffect(R.raw.peng);
        				SparkSprite sp = new SparkSprite(scene, cpoint.point.x, cpoint.point.y);
        				world.add(sp);
                    	Object[] oo = (Object[]) o[2];
                    	pickedBalls = (LinkedList) oo[0];
                    }
					pendingSegment = (Segment) ((Object[])o[2])[1];//截取cutLine位置
					scene.postTask(new RefreshTask(this));
                }
            }
            // Each sample becomes the start of the next step, so crossings are found per step
            // rather than from the first press.
            touchStarted = endInside;
            touchDown.x = touchMove.x;
            touchDown.y = touchMove.y;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	// A release inside the piece while aiming repeats the cut test, using the release
        	// point as the end.
        	if ((endInside) && aiming) {
            	touchMove.x = world.screenToLogicX(event.getX(), event.getY());;
                touchMove.y = world.screenToLogicY(event.getX(), event.getY());;
                Segment currentSegment = new Segment(slashStart,touchMove).extend(1,0.1f);
				Object[] o = currentBall.findHit(currentSegment.start, currentSegment.end,true);
				if(Integer.parseInt(o[0].toString())==0){
					Object[] oo = (Object[]) o[2];
					pickedBalls = (LinkedList) oo[0];
					if(pickedBalls.size()==1){
						scene.getSoundManager().playEffect(R.raw.wave);
					}
				}else if(Integer.parseInt(o[0].toString())==1){//碰撞点是1
					// For code 1 while not ready, findHit is rerun with false and o is replaced,
					// so the test below sees the new code.
					if(scene.ready){
						CrossPoint cpoint = (CrossPoint) o[1];
						scene.getSoundManager().playEffect(R.raw.peng);
						SparkSprite sp = new SparkSprite(scene, cpoint.point.x,cpoint.point.y);
						world.add(sp);
						Object[] oo = (Object[]) o[2];
						pickedBalls = (LinkedList) oo[0];
					}else{
						o = currentBall.findHit(currentSegment.start, currentSegment.end,false);
						Object[] oo = (Object[]) o[2];
						pickedBalls = (LinkedList) oo[0];
						if(pickedBalls.size()==1){
							scene.getSoundManager().playEffect(R.raw.wave);
						}
					}
				}
				// Only a single piece with code 0 posts nothing; any other outcome stores the cut
				// segment and posts a RedrawTask.
				if(pickedBalls.size()!=1||Integer.parseInt(o[0].toString())==1){
					pendingSegment = (Segment) ((Object[])o[2])[1];
					scene.postTask(new RedrawTask(this));
				}
				// A later ACTION_UP needs both flags again, so this release is handled only once.
				aiming = false;
	            endInside = false;
            }
        }
        return false;
    }
    
    /**
     * Marks every outline in ballBodies invalid and empties the list; launchShot adds the kept
     * piece's new outline right after.
     */
    public void resetJoints() 
    {
        if (ballBodies.size() > 0) {
            Iterator i = ballBodies.iterator();
            while (i.hasNext()) {
                StrokedPath sp = (StrokedPath) i.next();
                sp.valid = false;
            }
        }
        ballBodies.removeAll(ballBodies);
    }
    
    //################Overrided方法############################################
    
    /**
     * Main draw code.
     */
    @Override
    public void draw(Canvas canvasc) {
    	// Clipping to the current piece's path limits the level bitmap to the area left; restore
    	// at the end drops both clips and the rotation.
    	canvasc.save();
        canvasc.clipPath(currentBall.toPath());
        canvasc.drawBitmap(BitmapCache.getBitmap(scene,GameConfig.levels[levelIndex].kind), 0, 0, paint);
        
        if (this.aiming&&!this.failed) {
        	// Skipped while slashStart or touchMove still has x equal to 0, the unset value.
        	if(slashStart.x != 0&&touchMove.x != 0){
        		float pathLength = (float)Math.sqrt((slashStart.x - touchMove.x)*(slashStart.x - touchMove.x)+(slashStart.y - touchMove.y)*(slashStart.y - touchMove.y));
        		if(pathLength<Math.abs(slashStart.x - touchMove.x)){
        			pathLength = Math.abs(slashStart.x - touchMove.x);
        		}
        		if(pathLength<Math.abs(slashStart.y - touchMove.y)){
        			pathLength = Math.abs(slashStart.y - touchMove.y);
        		}
        		/*
		         * 滑动连线绘制
		         */
	    		canvasc.rotate((float) ((Math.atan((slashStart.y-touchMove.y)/(slashStart.x-touchMove.x)) / Math.PI) * 180 - 90),
	    					(slashStart.x + touchMove.x)/2,(slashStart.y + touchMove.y)/2);
	    		// After rotating about the midpoint by the same angle as in isPathClear, a strip 3
	    		// units wide and pathLength long, centred on the midpoint, is clipped. This turns
	    		// the line bitmap into the aim line. Example: from (100,100) to (300,100) the
	    		// angle is -90, so the upright 3 by 200 strip around (200,100) lies along the
	    		// drag.
	    		canvasc.clipRect(new RectF((slashStart.x + touchMove.x)/2-1.5f,(slashStart.y + touchMove.y)/2 - pathLength/2,
	    										(slashStart.x + touchMove.x)/2+1.5f,(slashStart.y + touchMove.y)/2 + pathLength/2));
	    		if(scene.ready){
	    			canvasc.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.line),
						(slashStart.x + touchMove.x)/2-1.5f,(slashStart.y + touchMove.y)/2 - pathLength/2, paint);
	    		}else{
	    			canvasc.drawBitmap(BitmapCache.getBitmap(scene,R.drawable.line_tie),
							(slashStart.x + touchMove.x)/2-1.5f,(slashStart.y + touchMove.y)/2 - pathLength/2, paint);
	    		}
	    			
        	}
        }
        canvasc.restore();
    }
    
    // =======================================
    
    	
	public void stopInput(){
		// With touchStarted false, the next MOVE inside the piece is handled as an entry from
		// outside.
		aiming = false;
		touchStarted = false;
	}
	
	/**
	 * Replaces the three points with new objects instead of zeroing them, and leaves touchMove as
	 * it was.
	 */
	public void resetTouchPoints(){
		slashStart = new PointF(0,0);
		hitPoint = new PointF(0,0);
		touchDown = new PointF(0,0);
	}
	
}
