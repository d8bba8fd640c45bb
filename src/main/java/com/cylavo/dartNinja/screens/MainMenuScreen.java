/*
 * Main menu. The constructor creates the one MainMenuListener shared by all buttons and calls
 * playSound(30). mergePending adds the bitmap backdrop, then four image buttons whose action ids
 * 1, 3, 4 and 6 the listener maps to play, options, help and achievements.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.GameObject;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.MainActivity;
import com.moon.yijianxiaobing.R;

public class MainMenuScreen extends BaseGame implements FixtureConfig {

	/**
	 * A single instance serves every button and tells them apart only by action id.
	 */
	IntCallback buttonListener;
	MainActivity activity;
	public MainMenuScreen(MainActivity activity) {
		super(activity, designWidth, designHeight);
		// The listener reads activity from this screen only when a button is pressed, so creating
		// it before activity is assigned is harmless.
		buttonListener = new MainMenuListener(this);
		this.activity = activity;
		playSound(30);
	}

	@Override
	public void mergePending() {

		addBackgroundElement(new MenuBackground(this, this));

		ButtonSprite playbutton = new ButtonSprite(this,
		ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.play_button_a,
			 R.drawable.play_button_b);
		// Positions are fractions of the design size: 2.45/4.8 of the width and 4.8/8.0, or 60%,
		// of the height.
		playbutton.setPosition(designWidth*2.45f/4.8f, designHeight*4.8f/8.0f);
		playbutton.setActionId(1);
		playbutton.setListener(buttonListener);
		
					
		ButtonSprite option_button = new ButtonSprite(this,
				ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.option_button_a,
					 R.drawable.option_button_b);
		option_button.setPosition(designWidth*1.18f/4.8f, designHeight*2.84f/8.0f);
		option_button.setActionId(3);
		option_button.setListener(buttonListener);
		ButtonSprite help_button = new ButtonSprite(this,
				ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.help_button_a,
					 R.drawable.help_button_b);
		help_button.setPosition(designWidth*0.80f/4.8f, designHeight*6.69f/8.0f);
		help_button.setActionId(4);
		help_button.setListener(buttonListener);
		
		// Although named more_button, it uses the accbutton images and action id 6, which the
		// listener handles as achievements.
		ButtonSprite more_button = new ButtonSprite(this,
				ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.accbutton_a,
					 R.drawable.accbutton_b);
		more_button.setPosition(designWidth*3.86f/4.8f, designHeight*0.84f/8.0f);
		more_button.setActionId(6);
		more_button.setListener(buttonListener);
				
		

		// Buttons are added after MenuBackground, in the order play, options, help, more_button.
		addBackgroundElement((GameObject) playbutton);
		addBackgroundElement((GameObject) option_button);
		addBackgroundElement((GameObject) help_button);
		addBackgroundElement((GameObject) more_button);
		
		
	}

}
