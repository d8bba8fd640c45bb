/*
 * Full-screen activity that lists the achievements. It fills AchievementStore, shows the page
 * title and an unlocked/total count, then hands the list to AchievementAdapter.
 */
package com.cylavo.dartNinja.achievement;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.fireBall.GameConfig;
import com.moon.yijianxiaobing.R;

public class AchievementActivity extends Activity
{
	private void initViews()
	{
		// Must come before the count and the adapter, because the store's slots stay null until
		// they are filled here.
		AchievementStore.initAchievements();
		TextView title = (TextView)this.findViewById(R.id.game_title);
		// Reads back the value set in onCreate from row 0, column 0 of the config.
		title.setText(this.getTitle());
		TextView s = (TextView) findViewById(R.id.achievement_count);
		s.setText(String.valueOf(AchievementStore.countUnlocked()) + "/" + AchievementStore.count());
		ListView list = (ListView) findViewById(R.id.achievements_list);
		list.setAdapter(new AchievementAdapter(this));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The page's title is the player's rank.
		setTitle(GameConfig.achievements[0][0].toString());
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.achievements_list);
		// Runs after setContentView so that findViewById can find views in the inflated layout.
		initViews();
	}
}
