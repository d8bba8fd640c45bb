/*
 * Layer keys passed to sprites; constants on the same line are still separate values, each with
 * its own ordinal.
 */
package com.cylavo.talroVel;

public enum ElfType implements LayerType {
	BOTTON_LAYER, 
	LAYER_0,BACKGROUND,
	LAYER_1,MEDIUM_SHOT,
	LAYER_2,FROEGROUND,
	LAYER_3,TOP_LAYER,
	FOREGROUND_BUTTON,
	LAYER_BUTTON_0,BUTTON,
	LAYER_BUTTON_1,AREA,
	LAYER_BUTTON_2,BACKGROUND_BUTTON,	
}
