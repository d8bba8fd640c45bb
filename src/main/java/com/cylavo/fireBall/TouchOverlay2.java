/*
 * An invisible sprite for ConfirmDialog2 that registers with the scene as a touch listener on
 * LAYER_BUTTON_0 when built, answers true to every touch, and unregisters on destroy.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;

class TouchOverlay2 extends TextSprite implements TouchListener {

	final ConfirmDialog2 owner;
	private LevelScene scene;

	public TouchOverlay2(ConfirmDialog2 owner,LevelScene g) {
		super(g, ElfType.MEDIUM_SHOT);
		this.owner = owner;
		scene = g;
		scene.addTouchListener(this,ElfType.LAYER_BUTTON_0);
	}

	@Override
	public void draw(Canvas canvas) { }

	@Override
	public boolean onTouch(MotionEvent event) {
		return true;
	}

	@Override
	public void destroy() {
		scene.removeTouchListener(this);
	}
}
