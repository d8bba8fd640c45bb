/*
 * Sprite on layer LAYER_2 that darkens all content drawn under it by filling the whole canvas each
 * frame.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.ElfType;

public class DimOverlay extends TextSprite { // Semi-transparent dimming layer

	 public DimOverlay(LevelScene game) {
		super(game, ElfType.LAYER_2);
	}

	@Override
	public void draw(Canvas canvas) {
		// Fill with 50% black
		canvas.drawColor(0x80000000);
	}
}
