/*
 * Runs one level. On setup it stacks the background repainter, the physics world for the given
 * chapter and level, and a pause button, and it may queue a one-time rating prompt. Its public
 * flags and counters are shared with the drawing and dialog classes. BackgroundLayer reads
 * pauseButtonRect, skipRect, skipPending, skipCountdown and transitionFrames, while dialog
 * listeners call switchPane and resetTransition. Offsets are written in units of a 480 by 800
 * layout scaled to designWidth and designHeight.
 */
package com.cylavo.fireBall;

import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.geometry.Polygon;
import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.dartNinja.physics.SlashLevel;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

public class LevelScene extends BaseGame implements FixtureConfig
{
	public SlashLevel physicsWorld;
	public DimOverlay overlay;
	public boolean ready = true;
	public int tickCount = 0;
	private int showCount = 0;
	private boolean ratePromptPending = true;
	/**
	 * Starts empty and is replaced in mergePending. BackgroundLayer clips its first pass to it, so
	 * before then that pass draws nothing.
	 */
	RectF pauseButtonRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
	IntCallback pauseListener = new ClickListener(this);
	public boolean skipPending = false;
	public int transitionFrames = 0;
	public int skipCountdown = 0;
	public int chapter;
	public int level;
	public MainActivity activity;
	public boolean quitRequested;
	public boolean winRequested;
	public boolean quitConfirmed;
	public boolean winConfirmed;
	public boolean showingMenu;
	public boolean skipNextSwitch;
	RectF skipRect;

	public LevelScene(MainActivity activity, int chapter, int level)
	{
		super(activity, designWidth, designHeight);
		this.chapter = chapter;
		this.level = level;
		this.activity = activity;
		quitRequested = false;
		winRequested = false;
		quitConfirmed = false;
		winConfirmed = false;
		showingMenu = true;
		skipNextSwitch = false;
		getSoundManager().resumeMusic();
		setFrameRate(30);
		// The skip area spans the full width, from one tenth of the design height down to the
		// bottom.
		skipRect = new RectF(0.0F, designHeight * 80 / 800, designWidth, designHeight);
	}

	//把矩形四周各向外扩 15 个基准单位，得到一个多边形
	public Polygon createOutline(RectF rect)
	{
		// Corners run top-left, top-right, bottom-right, bottom-left. With a 480 by 800 design
		// size each side moves out 15 px, and with 960 by 1600 it moves 30 px. The four zero
		// entries go to HitShape, one per corner.
		LinkedList points = new LinkedList<>();
		points.add(new PointF(rect.left - designWidth * 15 / 480.0F, rect.top - designHeight * 15 / 800.0F));
		points.add(new PointF(rect.right + designWidth * 15 / 480.0F, rect.top - designHeight * 15 / 800.0F));
		points.add(new PointF(rect.right + designWidth * 15 / 480.0F, rect.bottom + designHeight * 15 / 800.0F));
		points.add(new PointF(rect.left - designWidth * 15 / 480.0F, rect.bottom + designHeight * 15 / 800.0F));
		LinkedList flags = new LinkedList<>();
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		return new HitShape(points, flags);
	}

	//把矩形四周各向外扩 margin 个基准单位，得到一个多边形
	public Polygon createOutline(RectF rect, int margin)
	{
		// Same as the fixed version with margin in place of 15. A margin of 0 returns the
		// rectangle itself as a polygon.
		LinkedList points = new LinkedList<>();
		points.add(new PointF(rect.left - designWidth * margin / 480.0F, rect.top - designHeight * margin / 800.0F));
		points.add(new PointF(rect.right + designWidth * margin / 480.0F, rect.top - designHeight * margin / 800.0F));
		points.add(new PointF(rect.right + designWidth * margin / 480.0F, rect.bottom + designHeight * margin / 800.0F));
		points.add(new PointF(rect.left - designWidth * margin / 480.0F, rect.bottom + designHeight * margin / 800.0F));
		LinkedList flags = new LinkedList<>();
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		flags.add(Integer.valueOf(0));
		return new HitShape(points, flags);
	}

	@Override
	public void mergePending()
	{
		addBackgroundElement(new BackgroundLayer(this, this));
		physicsWorld = new SlashLevel(this, chapter, level);
		addForegroundElement(physicsWorld);
		ButtonSprite pauseButton = new ButtonSprite(this, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.zhanting,
				R.drawable.zhanting);
		pauseButton.setPosition(designWidth * 0.4F / 4.8F, designHeight * 6.9F / 8.0F);
		// The button is centred at designWidth/12 and designHeight*0.8625. The rectangle takes
		// that centre plus and minus half the bitmap size, so BackgroundLayer repaints exactly
		// behind the button.
		float left = designWidth * 0.4F / 4.8F - BitmapCache.getBitmap(this, R.drawable.zhanting).getWidth() / 2;
		float top = designHeight * 6.9F / 8.0F - BitmapCache.getBitmap(this, R.drawable.zhanting).getHeight() / 2;
		float right = designWidth * 0.4F / 4.8F + BitmapCache.getBitmap(this, R.drawable.zhanting).getWidth() / 2;
		float centerY = designHeight * 6.9F / 8.0F;
		float bottom = BitmapCache.getBitmap(this, R.drawable.zhanting).getHeight() / 2 + centerY;
		pauseButtonRect = new RectF(left, top, right, bottom);
		pauseButton.setActionId(1);
		pauseButton.setListener(pauseListener);
		addBackgroundElement(pauseButton);
		//第 6 次时弹出一次评价提示
		if ((activity.gameData.gameInfo.get(11)).intValue() == 6 && ratePromptPending)
		{
			addForegroundElement(new ConfirmDialog2(this));
			ratePromptPending = false;
		}
	}

	@Override
	protected void switchPane()
	{
		// Flags are checked in priority order. Quit and win only set their confirmation flag, and
		// skipNextSwitch swallows a single call; none of these leave the pane. showingMenu starts
		// true and nothing in this class clears it, so a call that gets that far opens the pause
		// menu. Only the last branch pauses music, submits stats and leaves through the base
		// class.
		if (quitRequested)
		{
			quitConfirmed = true;
		}
		else if (winRequested)
		{
			winConfirmed = true;
		}
		else if (skipNextSwitch)
		{
			skipNextSwitch = false;
		}
		else if (showingMenu)
		{
			showPauseMenu();
		}
		else
		{
			getSoundManager().pauseMusic();
			physicsWorld.submitStats();
			super.switchPane();
		}
	}

	@Override
	public void onResume()
	{
		//第一次显示时清空位图缓存
		if (showCount == 0)
		{
			// Clearing only on this scene's first resume drops bitmaps left from earlier screens
			// once, but keeps this scene's own when it is resumed again.
			BitmapCache.clear();
		}
		showCount++;
		super.onResume();
	}

	public void showResult()
	{
		// The overlay field is replaced on each call, both here and in showPauseMenu, and the
		// overlay is added before the panel that goes with it.
		overlay = new DimOverlay(this);
		addForegroundElement(overlay);
		addForegroundElement(new LevelResultLayer(this));
	}

	public void showPauseMenu()
	{
		overlay = new DimOverlay(this);
		addForegroundElement(overlay);
		addForegroundElement(new IntroPanel(this));
	}

	public void resetTransition()
	{
		// Makes BackgroundLayer repaint the whole screen around the dart for the next two frames.
		transitionFrames = 0;
	}
}
