/*
 * One paging button per instance, of one of three kinds: next page, back or start. Touches are
 * mapped into the pager's logic coordinates and followed from press to release against the fixed
 * rectangle for that kind. The label turns dark red while the button is held. A release inside the
 * rectangle moves the pager's levelIndex, may hide one of its effects and may queue a pending
 * flag. The next calc() turns that flag into addFirstEffect or addSecondEffect on the pager.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.moon.yijianxiaobing.R;

class PageNavButton extends TextSprite implements TouchListener {
	private float touchX;
	private float touchY;
	final StageLayer pager;
	private int buttonType;// 1: next page | 2: back | 3: start
	/**
	 * Set by a back release that leaves index bonusCount, and cleared by calc() after it adds the
	 * first effect.
	 */
	boolean pendingPrev = false;
	/**
	 * Set by a next release that leaves index 0, and cleared by calc() after it adds the second
	 * effect.
	 */
	boolean pendingNext = false;
	/**
	 * These highlight flags are read by draw(). This instance only ever sets the one that matches
	 * its buttonType.
	 */
	private boolean prevPressed;
	private boolean nextPressed;
	private boolean startPressed;//开始游戏
	/**
	 * The kind that began the current gesture on ACTION_DOWN, or 0. MOVE and UP only act when it
	 * equals buttonType.
	 */
	private int pressedType;

	public PageNavButton(StageLayer pager, BaseGame game, int type) {
		super(game, ElfType.FROEGROUND);
		this.pager = pager;
		buttonType = type;
		// Removed again in destroy(), so a destroyed button receives no more touches.
		game.addTouchListener(this, ElfType.BUTTON);
		pressedType = 0;
		nextPressed = false;
		prevPressed = false;
		startPressed = false;

	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// A press counts only inside this kind's rectangle. Next and start share the right-hand
		// rectangle; back uses the left-hand one.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = pager.screenToLogicX(event.getX(), event.getY());
			touchY = pager.screenToLogicY(event.getX(), event.getY());
			if (buttonType == 1 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				pressedType = 1;
				nextPressed = true;
			} else if (buttonType == 2 && touchX > screenWidth * 0.15625f
					&& touchX < screenWidth * 0.38541666f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {
				pressedType = 2;
				prevPressed = true;
			} else if (buttonType == 3 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {
				pressedType = 3;
				startPressed = true;
			}

			else {
				pressedType = 0;
				nextPressed = false;
				prevPressed = false;
				startPressed = false;
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchX = pager.screenToLogicX(event.getX(), event.getY());
			touchY = pager.screenToLogicY(event.getX(), event.getY());

			if (pressedType == 1 && buttonType == 1
					&& touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				nextPressed = true;
			} else if (pressedType == 2
					&& buttonType == 2
					&& touchX > screenWidth * 0.15625f
					&& touchX < screenWidth * 0.38541666f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				prevPressed = true;
			} else if (pressedType == 3
					&& buttonType == 3
					&& touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				startPressed = true;
			}

			else {
				pressedType = 0;
				nextPressed = false;
				prevPressed = false;
				startPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchX = pager.screenToLogicX(event.getX(), event.getY());
			touchY = pager.screenToLogicY(event.getX(), event.getY());
			if (pressedType == 1 && buttonType == 1
					&& touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				game.getSoundManager().playEffect(R.raw.click);
				// Next raises levelIndex by one while it is below bonusCount. Leaving index 0
				// queues pendingNext, and reaching bonusCount hides effectA. With bonusCount 3: 0
				// -> 1 queues, 1 -> 2 is plain, 2 -> 3 hides effectA, and at 3 nothing happens.
				if (pager.levelIndex < pager.bonusCount - 1
						&& pager.levelIndex == 0) {
					pager.levelIndex++;
					pendingNext = true;
				} else if (pager.levelIndex == pager.bonusCount - 1
						&& pager.levelIndex == 0) {
					pager.levelIndex++;
					pendingNext = true;
					if (pager.effectA != null) {
						pager.effectA.setVisible(false);
					}

				} else if (pager.levelIndex == pager.bonusCount - 1
						&& pager.levelIndex > 0) {
					pager.levelIndex++;
					if (pager.effectA != null) {
						pager.effectA.setVisible(false);
					}

				} else if (pager.levelIndex < pager.bonusCount - 1
						&& pager.levelIndex > 0) {
					pager.levelIndex++;

				}
				nextPressed = false;

			} else if (pressedType == 2
					&& buttonType == 2
					&& touchX > screenWidth * 0.15625f
					&& touchX < screenWidth * 0.38541666f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				game.getSoundManager().playEffect(R.raw.click);
				// Back lowers levelIndex by one while it is between 1 and bonusCount. Leaving
				// bonusCount queues pendingPrev, and reaching 0 hides effectB. With bonusCount 3:
				// 3 -> 2 queues, 2 -> 1 is plain, 1 -> 0 hides effectB. With bonusCount 1, the
				// step 1 -> 0 does both.
				if (pager.levelIndex == pager.bonusCount
						&& pager.levelIndex == 1) {
					pager.levelIndex--;
					pendingPrev = true;
					if (pager.effectB != null) {
						pager.effectB.setVisible(false);
					}
				} else if (pager.levelIndex < pager.bonusCount
						&& pager.levelIndex == 1) {
					pager.levelIndex--;
					if (pager.effectB != null) {
						pager.effectB.setVisible(false);
					}

				} else if (pager.levelIndex == pager.bonusCount
						&& pager.levelIndex > 1) {
					pager.levelIndex--;
					pendingPrev = true;

				} else if (pager.levelIndex < pager.bonusCount
						&& pager.levelIndex > 1) {
					pager.levelIndex--;

				}
				prevPressed = false;
			}

			else if (pressedType == 3
					&& buttonType == 3
					&& touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.78500f) {

				game.getSoundManager().playEffect(R.raw.click);
				// Start only plays the click and game.playSound(23) here.
				game.playSound(23);

				startPressed = false;
			}

			else {
				// A release outside the pressed button throws the gesture away.
				pressedType = 0;
				nextPressed = false;
				prevPressed = false;
				startPressed = false;
			}
		}
		return false;
	}

	@Override
	public void calc() {
		// Advanced on every update of this button, pressed or not.
		pager.frameIndex++;
		// Effects are added on the update pass rather than inside onTouch. If both flags are set,
		// back is handled this frame and next on the following one.
		if (pendingPrev) {
			pager.addFirstEffect();
			pendingPrev = false;
		} else if (pendingNext) {
			pager.addSecondEffect();
			pendingNext = false;
		}
		super.calc();
	}

	@Override
	public void destroy() {
		game.removeTouchListener(this);
		super.destroy();
	}

	@Override
	public void draw(Canvas canvas) {
		// Each kind draws its icon at a fixed spot and its label in black, or dark red while
		// pressed. Start reuses the next-page icon and its position.
		paint.setTextSize(28 * GameConfig.textScale);
		paint.setColor(0xff4C1209);
		if (buttonType == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.next),
					screenWidth * 0.7604166f, screenHeight * 0.74625f, paint);
			if (!nextPressed) {
				paint.setColor(0xff000000);

			} else {
				paint.setColor(0xff9E0101);

			}
			canvas.drawText("下一页", screenWidth * 0.5895833f,
					screenHeight * 0.77f, paint);

		} else if (buttonType == 2) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.previous),
					screenWidth * 0.17708333f, screenHeight * 0.74625f, paint);

			if (!prevPressed) {
				paint.setColor(0xff000000);

			} else {
				paint.setColor(0xff9E0101);

			}
			canvas.drawText("返回", screenWidth * 0.25000f,
					screenHeight * 0.77f, paint);

		}

		else if (buttonType == 3) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.next),
					screenWidth * 0.7604166f, screenHeight * 0.74625f, paint);
			if (!startPressed) {
				paint.setColor(0xff000000);

			} else {
				paint.setColor(0xff9E0101);

			}
			canvas.drawText("开始", screenWidth * 0.62500f,
					screenHeight * 0.77f, paint);

		}

	}

}
