/*
 * Adds nine LightBeam actors to the given ScrollMenuLayer at construction, all at x 0 and y 150 to
 * 1030 in steps of 110, and draws nothing itself.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ElfType;

/**
 * 在选关页面的列表层（ScrollMenuLayer）中按固定纵坐标放置若干 LightBeam
 * 
 */
class DartRow extends TextSprite {

	final ScrollMenuLayer owner;

	public DartRow(ScrollMenuLayer owner, BaseGame game) {
		super(game, ElfType.MEDIUM_SHOT);
		this.owner = owner;
		// Each constructor call adds another nine beams to the owner, so building a second DartRow
		// on one layer adds a second set.
		owner.add(new LightBeam(owner, game, 0.0f, 150.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 260.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 370.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 480.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 590.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 700.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 810.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 920.0f));
		owner.add(new LightBeam(owner, game, 0.0f, 1030.0f));
	}

	@Override
	public void draw(Canvas canvas) {

	}
}
