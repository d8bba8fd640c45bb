/*
 * Hosts a stack of game scenes on a full-screen surface view. Push saves the current scene on the
 * stack, replace discards it, and pop restores the last saved one or finishes the activity when
 * none is left. Each switch runs under one lock: it mutes the outgoing scene, then starts, resumes
 * and unmutes the incoming one and hands it to the view. Touches are rescaled into scene
 * coordinates, Back goes to the current scene, and activity pause and resume pause or resume the
 * drawing thread.
 */
package com.cylavo.talroVel;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public abstract class BasicGameActivity extends BasicActivity {
	/**
	 * Holds the scenes below the current one, most recent last; the current scene itself is never
	 * in it.
	 */
	protected LinkedList sceneStack = new LinkedList();
	protected BaseGame currentScene;
	private GameView gameView;
	/**
	 * Guards currentScene and sceneStack across push, replace and pop.
	 */
	private Object sceneLock = new Object();
	private boolean backKeyEnabled = true;
	protected RelativeLayout.LayoutParams gameViewParams;
	protected RelativeLayout rootLayout;

	/**
	 * The old scene is muted and waited on before it is stacked. The new one is started and
	 * resumed before the view draws it, then unmuted, and the back key is re-enabled.
	 */
	protected void pushScene(BaseGame newState) {
		synchronized (sceneLock) {
			if (currentScene != null) {
				currentScene.muteAndWait();
				sceneStack.addLast(currentScene);
			}

			currentScene = newState;
			currentScene.start();
			currentScene.onResume();
			gameView.setScene(currentScene);
			currentScene.unmuteSound();
			enableBackKey();
		}
	}

	/**
	 * Unlike push, the outgoing scene is not kept, so a later pop returns to whatever was below
	 * it.
	 */
	public void replaceScene(BaseGame newState) {
		synchronized (sceneLock) {
			if (currentScene != null) {
				currentScene.muteAndWait();
			}

			currentScene = newState;
			currentScene.start();
			currentScene.onResume();
			gameView.setScene(currentScene);
			currentScene.unmuteSound();
			enableBackKey();
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	public abstract void initFirstScene();

	@Override
	public void refresh() {
	}

	public void onGameStart() {

	}

	public void onGameStop() {

	}

	/**
	 * With nothing stacked, this calls beforeExit and finishes the activity instead of switching.
	 * Otherwise start is called again on the restored scene, which had already run before it was
	 * stacked. Unlike push and replace, this does not re-enable the back key.
	 */
	public void popScene() {
		synchronized (sceneLock) {
			if (sceneStack.isEmpty()) {
				beforeExit();
				this.finish();
			} else {
				if (currentScene != null) {
					currentScene.muteAndWait();
				}
				currentScene = (BaseGame) sceneStack.getLast();
				sceneStack.removeLast();
				currentScene.start();
				currentScene.onResume();
				gameView.setScene(currentScene);
				currentScene.unmuteSound();
			}
		}
	}

	public GameViewThread getGameThread() {
		return gameView.getThread();
	}

	public void enableBackKey() {
		backKeyEnabled = true;
	}
 
	
	
	public static String Daoban1() {
		return "com";
	}

	public static String Daoban2() {
		return ".moon";
	}

	public static String Daoban3() {
		return ".yijianxiaobing";
	}
	
	/**
	 * initFirstScene must set currentScene, since start is called on it right after. The view gets
	 * the scene before its surface exists; its drawing thread is created later, in surfaceCreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		rootLayout = new RelativeLayout(this);
		setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		initFirstScene();

		currentScene.start();

		gameView = new GameView(this, null);
		gameView.setScene(currentScene);
		gameViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		gameViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(gameView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// quit when running under a different package name
		if(!this.getPackageName().equals(Daoban1()+Daoban2()+Daoban3())){
			Log.i("Pck","joijpoaijofjwenjewnjnofij");
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event of a repeat is handled, by switching the current scene's pane,
		// and it is consumed. Other keys and repeats go to the default handling.
		if (backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			currentScene.switchPane();

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 切屏到后台要暂停游戏线程
		if (gameView != null && gameView.getThread() != null) {
			// While paused the thread still loops and sleeps one frame time per pass, but skips
			// runFrame and drawing.
			gameView.getThread().pause();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The thread is null until the surface is created. A new thread starts with status Run, so
		// it needs no resume.
		if (gameView != null && gameView.getThread() != null) {
			gameView.getThread().resumeDrawing();
		}
		super.onResume();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// Raw view coordinates are multiplied by the scene's scale factors, so a touch at 540 with
		// scale 0.5 becomes 270. The same event, relocated, then goes to the scene.
		x = x * currentScene.getScaleX();
		y = y * currentScene.getScaleY();

		event.setLocation(x, y );
		return currentScene.onTouch(event);
	}


}
