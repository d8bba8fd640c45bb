/*
 * Base class for actors that draw text: both constructors pass their arguments to Actor, then set
 * the paint's typeface to font/font11.ttf through TypefaceCache.
 */
package com.cylavo.fireBall;

import com.cylavo.talroVel.Actor;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.LayerType;
import com.cylavo.talroVel.TypefaceCache;
import com.cylavo.talroVel.Element;

/**
 * 每一个带文本的类的父类，主要是进行字体的设置
 * 
 *
 */
public abstract class TextSprite extends Actor implements FixtureConfig {

	/**
	 * Shared by every subclass for layout and 0 until assigned elsewhere; at 0, every
	 * fraction-based position collapses to 0.
	 */
	public static int screenWidth = 0;

	public static int screenHeight = 0;

	public TextSprite(BaseGame game, Element viewFrame, LayerType layerType) {
		super(game, viewFrame, layerType);
		paint.setTypeface(TypefaceCache.getTypeface(this.game, "font/font11.ttf"));
	}

	public TextSprite(BaseGame game, LayerType layerType) {
		super(game, layerType);
		paint.setTypeface(TypefaceCache.getTypeface(this.game, "font/font11.ttf"));
	}

}
