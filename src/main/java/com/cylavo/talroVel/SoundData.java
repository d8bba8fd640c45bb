/*
 * Serializable sound settings: a stream volume defaulting to 1 and a player mute flag defaulting
 * to off.
 */
package com.cylavo.talroVel;

import java.io.Serializable;

class SoundData implements Serializable {
	private static final long serialVersionUID = 6836505327410276280L;
	public float StreamVolume = 1;
	public boolean IsPlayerOptionMute = false;

}
