/*
 * Element covering the whole view in the foreground layer; it always reports itself valid.
 */
package com.cylavo.talroVel;

final public class ForegroundFrame extends Element {
	public ForegroundFrame(BaseGame game) {
		super(game, ElfType.FROEGROUND, 0, 0, game.viewWidth, game.viewHeight);
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
