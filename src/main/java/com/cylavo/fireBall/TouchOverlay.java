/*
 * Invisible sprite for a ConfirmDialog; its only job is its touch listener. The listener is added
 * to the scene at LAYER_BUTTON_0 in the constructor and removed only in destroy, so it stays
 * active until destroy is called.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;

class TouchOverlay extends TextSprite implements TouchListener {
	private LevelScene scene;
	final ConfirmDialog outer;
	public TouchOverlay(ConfirmDialog confirmDialog, LevelScene scene) {
		super(scene, ElfType.MEDIUM_SHOT);
		this.outer = confirmDialog;
		this.scene = scene;
		this.scene.addTouchListener(this, ElfType.LAYER_BUTTON_0);
	}
	// swallows every touch while the dialog is shown
	@Override
	public boolean onTouch(MotionEvent event) {
		return true;
	}

	@Override
	public void draw(Canvas canvas) {		
	}
	
	@Override
	public void destroy() {
		scene.removeTouchListener(this);
	}
}
