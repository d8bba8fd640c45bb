/*
 * Runs one slashing level on a zero-gravity physics layer. The constructor adds a progress
 * display, a touch layer and one Dart per configured point, then turns the level polygon into
 * static wall bodies. On each tick, calc checks progress against the level's threshold. It then
 * runs the failure path once (sounds, damped slashes, falling line pieces, stats, a flying ball, a
 * restart message) or the success path once (staggered damping, then the result). undo spends one
 * stored undo by dropping the newest active line, and draw sets the frame centre every time.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cylavo.geometry.Polygon;
import com.cylavo.geometry.Segment;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.cylavo.talroVel.box2d.PhysicsLayer;
import com.cylavo.talroVel.box2d.PhysicsSprite;
import com.cylavo.fireBall.AreaProgressDisplay;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.FlyingBall;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.SlashTouchLayer;
import com.moon.yijianxiaobing.R;

import java.util.Iterator;
import java.util.LinkedList;

public class SlashLevel extends PhysicsLayer implements FixtureConfig {
	
	/**
	 * calc compares the whole-number percentage of currentProgress over totalProgress with the
	 * level's scale.
	 */
	public float currentProgress;//当前自定义进度
	public float totalProgress;//总共自定义进度
	/**
	 * FallingLine places its pieces along the line from (startX, startY) to (endX, endY).
	 */
	public float startX, endX, startY, endY;//切割线所占位置的坐标
	/**
	 * calc splits this value into 22-unit pieces when the level is failed.
	 */
	public float segmentCount;//切割线的长度
	public float angle;//切割线的旋转角度
	public float stage;//级段
	public AreaProgressDisplay trail;
	public SlashTouchLayer dart;
	public boolean paused = false;
	private boolean successShown = false;//是否成功显示
	private int slashCount;//滑动的次数
	private int undoCount;//undo的次数
	public Segment cutLine = new Segment(null, null);//分割线或切割线
	public LinkedList slashes = new LinkedList();//滑动，切割类
	private LinkedList pendingBodies = new LinkedList();//等待消失的类
	private LinkedList bodiesToDestroy = new LinkedList();//要被销毁的类
	public LinkedList pendingLines = new LinkedList();//等待出现的线
	public LinkedList activeLines = new LinkedList();//最后添加的线
	/**
	 * calc holds this lock while it damps every slash on failure.
	 */
	public Object slashLock = new Object();//锁
	public Object lineLock = new Object();
	public Object bodyLock = new Object();
	public Object dartLock = new Object();
	public Object effectLock = new Object();
	public Object timerLock = new Object();
	int failTicks = 0;//失败的tick
	int successTicks = 0;//成功的tick
	boolean playing = true;//是否正在玩图形游戏
	private int startLevel;//起始关卡的编号
	private int levelId;//关卡的编号
	/**
	 * Counts calc calls; submitStats turns it into play time.
	 */
	public int elapsedTicks;//总共的tick数，每个tick递增
	public boolean needsRecenter = false;
	private LevelScene host;
	
	public SlashLevel(LevelScene scene, int startLevel, int levelId) {
		super(scene, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH + 0, GAME_HEIGHT + 0);
		getPhysicsWorld().setGravity(new Vector2(0.0f, 0.0f));//设置为无重力状态
		undoCount = 0;
		this.startLevel = startLevel;
		this.levelId = levelId;	
		host = scene;
		elapsedTicks = 0;
		slashCount = 0; 
		trail = new AreaProgressDisplay(scene);
		add(trail);
		dart = new SlashTouchLayer(scene,this, startLevel, levelId);
		add(dart);
		spawnSlashTargets();
	}

	//按关卡配置添加目标，并由关卡轮廓生成刚体
	private void spawnSlashTargets() {
		// points and values are parallel lists, so entry i of each gives one Dart's position and
		// value.
		for (int i = 0; i < GameConfig.levels[levelId].points.size(); i++) {
			add(new Dart(host, this, ((PointF) GameConfig.levels[levelId].points.get(i)).x, ((PointF) GameConfig.levels[levelId].points.get(i)).y,
					(Integer) GameConfig.levels[levelId].values.get(i)));
		}
		createBodiesFromPath(GameConfig.levels[levelId].polygon);
	}

	public int getElapsedTicks() {
		return elapsedTicks;
	}

	/**
	 * Returns the segment from the foot of the perpendicular on the line through seg to deflector.
	 * The line is held as a*x + b*y + c = 0 with a kept non-negative; e.g. seg (0,0)-(10,0) and
	 * deflector (3,4) give a=0, b=-10, c=0, t=30 and foot (3,0).
	 */
	public Segment reflectAcross(Segment seg, PointF deflector) {
		PointF r_end;
		Segment output;
		// When start and end are the same object there is no line, so a fixed segment from (0,0)
		// to (1,1) is returned.
		if (seg.start == seg.end) {
			r_end = new PointF(0, 0);
			PointF r_start = new PointF(1.0f, 1.0f);
			output = new Segment(r_end, r_start);
		} else {
			float negF = 1;
			float a = (float) (seg.end.y - seg.start.y);
			if (a < 0) {
				a *= -1;
				negF *= -1;
			}
			float b = negF * (float) (seg.start.x - seg.end.x);
			float c = negF * (float) (seg.start.y * seg.end.x - seg.start.x * seg.end.y);
			float t = (float) (deflector.y * a - deflector.x * b);
			r_end = new PointF((float) ((-t * b - a * c) / (a * a + b * b)), (float) ((t * a - c * b) / (a * a + b * b)));
			output = new Segment(r_end, deflector);
		}
		return output;
    }
	
	/**
	 * Builds one static box body per non-zero edge of the polygon, plus a closing edge from the
	 * last vertex back to the first. Bodies from the previous call are destroyed at the end, and
	 * this call's bodies wait in bodiesToDestroy until the next call or destroyPendingBodies.
	 */
	public void createBodiesFromPath(Polygon path) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		PointF firstVertex = new PointF();//第一个节点
		PointF lastVertex = new PointF();//最后的节点
		PhysicsSprite seg;
		Iterator vertices = path.getVertices().iterator();//迭代器，遍历图形的节点
		if (vertices.hasNext()) {
			double lineLength;
			double lineAngle;
			PointF thisPoint, lastPoint = (PointF) vertices.next();
			firstVertex.x = lastPoint.x;
			firstVertex.y = lastPoint.y;
			//将图形相邻的节点连成线段，为每条线段生成刚体
			while (vertices.hasNext()) {
				thisPoint = (PointF) vertices.next();
				lineLength = Math.sqrt((Math.abs(lastPoint.x - thisPoint.x)) * (Math.abs(lastPoint.x - thisPoint.x)) + (Math.abs(lastPoint.y - thisPoint.y)) * (Math.abs(lastPoint.y - thisPoint.y)));
				if (lineLength != 0) {
					// Edges whose x and y change in the same direction get asin(|dy|/len), between
					// 0 and pi/2; the others get pi minus that. E.g. (0,0)->(3,4) gives 0.927 rad
					// and (0,4)->(3,0) gives 2.214 rad.
					if ((lastPoint.x <= thisPoint.x && lastPoint.y <= thisPoint.y) || (thisPoint.x <= lastPoint.x && thisPoint.y <= lastPoint.y)) {
						double sin_theta = Math.abs(lastPoint.y - thisPoint.y) / lineLength;
						// Clamps rounding above 1, since asin of a value above 1 is NaN.
						if (sin_theta > 1.0) {
							sin_theta = 1.0;
						}
						lineAngle = Math.asin(sin_theta);
					} else {
						double sin_theta = Math.abs(lastPoint.y - thisPoint.y) / lineLength;
						if (sin_theta > 1.0) {
							sin_theta = 1.0;
						}
						lineAngle = -Math.asin(sin_theta) + Math.PI;
					}
					seg = new PhysicsSprite(host, this, ElfType.FROEGROUND, bd);
					// Half-length is half the edge and half-height is 5, centred on the edge
					// midpoint.
					seg.attachBox(HEAVY_FIXTURE, (float) lineLength / 2, 5, (lastPoint.x + thisPoint.x) / 2, (lastPoint.y + thisPoint.y) / 2, (float) lineAngle);
					removeSprite(seg);
					pendingBodies.add(seg);
				}
				if (!vertices.hasNext()) {
					lastVertex.x = thisPoint.x;
					lastVertex.y = thisPoint.y;
					break;
				}
				lastPoint = thisPoint;
			}
			if (firstVertex != lastVertex) {
				float closingLineAngle;
				lineLength = Math.sqrt((Math.abs(firstVertex.x - lastVertex.x)) * (Math.abs(firstVertex.x - lastVertex.x)) + (Math.abs(firstVertex.y - lastVertex.y)) * (Math.abs(firstVertex.y - lastVertex.y)));
				if (lineLength != 0) {
					if ((firstVertex.x <= lastVertex.x && firstVertex.y <= lastVertex.y) || (lastVertex.x <= firstVertex.x && lastVertex.y <= firstVertex.y)) {
						double sin_theta = (Math.abs(firstVertex.y - lastVertex.y) / lineLength);
						if (sin_theta > 1.0) {
							sin_theta = 1.0;
						}
						closingLineAngle = (float) (Math.asin(sin_theta));
					} else {
						double sin_theta = (Math.abs(firstVertex.y - lastVertex.y) / lineLength);
						if (sin_theta > 1.0) {
							sin_theta = 1.0;
						}
						closingLineAngle = (float) (-Math.asin(sin_theta) + Math.PI);
					}
					seg = new PhysicsSprite(host, this, ElfType.FROEGROUND, bd);
					// The closing box reaches one unit past each end of its edge.
					seg.attachBox(HEAVY_FIXTURE, (float) lineLength / 2 + 1, 5, (firstVertex.x + lastVertex.x) / 2, (firstVertex.y + lastVertex.y) / 2, closingLineAngle);
					removeSprite(seg);
					pendingBodies.add(seg);
				}
			}
			// Destroying the older bodies before queuing the new ones leaves only this call's
			// bodies in bodiesToDestroy.
			destroyPendingBodies();//销毁上一次生成的刚体
			while (pendingBodies.size() > 0) {
				bodiesToDestroy.add(pendingBodies.get(0));
				pendingBodies.remove(0);
			}
		}
	}
	
	public int getSlashCount() {
		return slashCount;
	}

	public void addSlash() {
		slashCount++;
	}
	
	@Override
	public void calc() {
		elapsedTicks++;
		// E.g. currentProgress 30 of totalProgress 100 is 30, and a scale of 0.35 gives 35, so 30
		// <= 35 marks the touch layer finished.
		if ((int) ((currentProgress / totalProgress) * 100) <= (int) ((GameConfig.levels[levelId].scale * 100))) {//当前进度小于通关所需进度时
			dart.finished = true;
		}
		// playing is set false at the end, so this branch runs only once.
		if (dart.failed && playing) {//失败时在此播放一段声效
			host.playSound(30);
			host.skipPending = true;
			host.removeTouchListener((TouchListener) dart);
			host.getSoundManager().playEffect(R.raw.gamefail);//播放失败时的声音
			synchronized(slashLock) {
				for(Dart s : (LinkedList<Dart>)slashes) {
					s.damping = true;
					s.dampTicks = 10000;
				}
			}
			// E.g. segmentCount 100 gives 4 full 22-unit DropLines and one FallingLine for the
			// leftover 12.
			int linesNeeded = (int) (segmentCount / 22.0f);
			int leftOverLength = (int) (segmentCount % 22.0f);
			for(int i = 0; i < linesNeeded; i++) {
				add(new DropLine(this, host, i, leftOverLength));
			}
			if (leftOverLength > 0) {
				add(new FallingLine(this, host, linesNeeded, leftOverLength));
			}
			submitStats();
			playing = false;
		} else if (!dart.failed && dart.finished && !successShown) {//成功时播放声效
			// Each slash starts damping 7 ticks after the one before it: 25, 32, 39 and so on.
			int t = 25;
			host.skipPending = true;
			host.getSoundManager().playEffect(R.raw.gamesucc);//播放成功的音乐
			for(Dart s : (LinkedList<Dart>)slashes) {
				s.damping = true;
				s.dampTicks = t;
				t= t + 7;
			}
			successShown = true;
			host.removeTouchListener((TouchListener) dart);
				}
		if (!playing) {
			// After failure: the flying ball appears on tick 15, and on tick 36 message 23
			// restarts the level.
			failTicks++;
			if (failTicks == 15) {
				add(new FlyingBall(host));
			}
			if (failTicks == 36) {
				host.playSound(23);
			}
		}
		// successTicks counts from the tick of success, and showResult is called on each tick once
		// it passes 60.
		if (successShown) {
			successTicks++;
			if (successTicks > 60) {
				host.showResult();
			}
		}
		super.calc();
	}
	
	public void addUndo() {
		undoCount++;
		} 

	@Override
	public void draw(Canvas canvas) {
		// A pending recentre moves the frame by GAME_WIDTH/480 to the right and three times
		// GAME_HEIGHT/800 down for one frame, e.g. (241, 403) instead of (240, 400) at 480 by 800,
		// and then resets the transition.
		if (needsRecenter) {
			super.setFrameCentre(GAME_WIDTH / 2 + (GAME_WIDTH / 480), GAME_HEIGHT / 2 + (GAME_HEIGHT / 800) * 3);
			needsRecenter = false;
			host.resetTransition();
		} else {
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);			
				}
		super.draw(canvas);
	}

	public int getUndoCount() {
		return undoCount;
	}

	/**
	 * Returns false and changes nothing when no undos are stored. Otherwise it clears touch input,
	 * spends one undo and marks the newest active line hit; it still returns true when activeLines
	 * is empty.
	 */
	public boolean undo() {
		boolean out;
		if (undoCount > 0) {
			dart.resetTouchPoints();
			dart.stopInput();
			undoCount--;
			if (activeLines.size() > 0) {
				BuffSprite last = (BuffSprite) activeLines.getLast();
				activeLines.remove(last);
				last.hit = true;
				}
			
			out = true;
		} else {
			out = false;
		}
		return out;	
		}
	
	public void submitStats() {
		host.activity.gameData.totalSlashCount += slashCount;
		// E.g. 600 ticks with a frameTime of 50 add 30 to totalTime.
		host.activity.gameData.totalTime += (elapsedTicks * BaseGame.frameTime) / 1000;
	}

	public void destroyPendingBodies() {
		if (bodiesToDestroy.size() > 0) {
			Iterator f = bodiesToDestroy.iterator();
			PhysicsSprite bb;
			while (f.hasNext()) {
				bb = (PhysicsSprite) f.
						next();
				bb.destroy();
			}
		}
		// Removing the list from itself empties it, so the next call does not destroy these bodies
		// again.
		bodiesToDestroy.removeAll(bodiesToDestroy);//清空待销毁列表
	}
	
}
