/*
 * Core of a game scene. It sizes the view from the display, owns a background frame and a
 * foreground frame added as elements, and passes touches, delayed tasks and sound to helpers or to
 * the hosting activity. Each frame, runFrame runs due tasks, then onFrame, then sendFeedback,
 * input.flush and update, in that order. start calls mergePending only on its first call.
 * frameTime is static, so a rate set by one game applies to every game.
 */
package com.cylavo.talroVel;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.MotionEvent;

import com.moon.yijianxiaobing.R;

public abstract class BaseGame extends LayerManager implements TouchListener {
	
	public static int designWidth = 320;
	public static int designHeight = 480;
	
	static public int frameTime = 70;

	public int viewWidth = 0;
	public int viewHeight = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	
	private Element backgroundFrame;
	private Element foregroundFrame;

	private BasicGameActivity activity;
	private Paint paint;

	private PendingActions input = new PendingActions(this);
	private TaskScheduler taskScheduler;

	private TouchDispatcher touchDispatcher = new TouchDispatcher();

	private boolean started = false;

	public BaseGame(BasicGameActivity activity, int width, int height) {
		this.activity = activity;
		this.paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		taskScheduler = new TaskScheduler(this);
		
		// This must run before the frames are built, because the foreground frame takes its size
		// from viewWidth and viewHeight.
		setScreenSize(width, height);
		
        backgroundFrame = new BackgroundSprite(this);
		foregroundFrame = new ForegroundFrame(this);
		addElement(backgroundFrame);
		addElement(foregroundFrame);
	}
	
	private void setScreenSize(int width, int height) {
		// The display size is read first because computeViewSize scales by it.
		readDisplaySize();
		computeViewSize(width, height);
	}

	/**
	 * A positive width and height are used as given. With only one positive, the other follows the
	 * screen's aspect ratio: width 320 on a 480x800 screen gives height (800/480)*320 = 533. If
	 * neither is positive, the view size stays 0.
	 */
	private void computeViewSize(int width, int height) {
		// the easiest case
		if (width > 0 && height > 0) {
			viewWidth = width;
			viewHeight = height;
		} else if (width > 0) {
			viewWidth = width;
			viewHeight = (int) (((float) screenHeight / screenWidth) * width);
		} else if (height > 0) {
			viewHeight = height;
			viewWidth = (int) (((float) screenWidth / screenHeight) * height);
		}
	}

	private void readDisplaySize() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	public abstract void mergePending();

	public void playSound(int sound) {
		activity.playSound(sound);
	}
	
	public void playSoundDelayed(int sound, long delay) {
		activity.playSoundDelayed(sound, delay);
	}

	public void onCommand(Marker marker) {
	}

	public void addBackgroundElement(GameObject t) {
		backgroundFrame.add(t);
	}

	public void addTouchListener(TouchListener listener, LayerType layer) {
		touchDispatcher.addListener(listener, layer);
	}

	public void postTask(Runnable task) {
		taskScheduler.post(task);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		return touchDispatcher.dispatchTouch(event);
	}

	public boolean removeTouchListener(TouchListener listener) {
		return touchDispatcher.removeListener(listener);
	}

	protected void onResume() {
	}

	public void addForegroundElement(GameObject t) {
		foregroundFrame.add(t);
	}

	protected void switchPane() {
		getSoundManager().playEffect(R.raw.switchpane);
		activity.popScene();
	}

	public Element getBackgroundFrame() {
		return backgroundFrame;
	}

	public Paint getPaint() {
		return paint;
	}

    public Resources getResources() {
        return activity.getResources();
    }
    
    public BasicGameActivity getActivity() {
    	return activity;
    }

	protected void runFrame() {
		taskScheduler.update();
		onFrame();
		sendFeedback();
		input.flush();
		update();
	}

	protected void onFrame() {
	}

	/**
	 * Ratio of view width to screen width, for example 320/480 ≈ 0.667; it is 0 when no view size
	 * was derived.
	 */
	public float getScaleX() {
		return (float)viewWidth/(float)screenWidth;
	}

	public float getScaleY() {
		return (float)viewHeight/(float)screenHeight;
	}

	public void start() {
		if(!started) {
			started = true;
			mergePending();
		}
	}

	public SoundManager getSoundManager() {
		return activity.getSoundManager();
	}

	public int getFrameTime() {
		return frameTime;
	}

	public void setFrameRate(int fps) {
		// Milliseconds per frame in integer math, so 15 fps gives 66; an fps of 0 throws
		// ArithmeticException.
		frameTime = 1000 / fps;
	}
	
    public synchronized void muteAndWait()
    {
    	// Spins until the game thread reports paused, so the caller blocks until drawing has
    	// stopped.
    	activity.getGameThread().pause();
    	while(!activity.getGameThread().isPaused()) {
    		
    	}
    }
	
    public synchronized void unmuteSound()
    {
    	activity.getGameThread().resumeDrawing();
    }
}
