/*
 * Full-screen menu element holding a backdrop and two toggle buttons, one for sound effects and
 * one for music. Each button toggles its image once when it is created if isSilent() or isMuted()
 * returns false. Both buttons are centred horizontally (2.4/4.8 = half the width) and send clicks
 * to their own listener, with action ids 1 and 2.
 */
package com.cylavo.fireBall;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.Element;
import com.moon.yijianxiaobing.R;

public class SettingsMenu extends Element implements FixtureConfig {

	public SettingsMenu(BaseGame game) {
		super(game, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		add(new OptionBackdrop(this, mGame)); // Backdrop
		
		// Sound effect option
		ButtonSprite sfx = new ButtonSprite(game, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.fx_a, R.drawable.fx_b);
		if (!mGame.getSoundManager().isSilent()) {
			sfx.toggleImage();
		}
		// Height 3.35/8 of the game area; the music button sits lower, at 4.8/8.
		sfx.setPosition(GAME_WIDTH * 2.4f/4.8f, GAME_HEIGHT * 3.35f/8); // middle
		sfx.setActionId(1);
		sfx.setListener(new SoundToggleListener(this, sfx));
		
		// Background music option
		ButtonSprite music = new ButtonSprite(game, ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.musiv_a, R.drawable.music_b);
		if (!mGame.getSoundManager().isMuted()) {
			music.toggleImage();
		}
		music.setPosition(GAME_WIDTH * 2.4f/4.8f, GAME_HEIGHT * 4.8f/8); // lower
		music.setActionId(2);
		music.setListener(new MusicToggleListener(this, music));
		
		add(sfx);
		add(music);
	}
	
}
