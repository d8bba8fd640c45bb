/*
 * Adapts the static AchievementStore.achievements array to a ListView. Positions map one-to-one to
 * array indexes, which also serve as item ids.
 */
package com.cylavo.dartNinja.achievement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.moon.yijianxiaobing.R;

public class AchievementAdapter extends BaseAdapter
{
	private LayoutInflater layoutInflater;
	public AchievementAdapter(Activity activity)
	{
		layoutInflater = activity.getLayoutInflater();
	}
	
	@Override
	public Achievement getItem(int position)
	{
		// Reads the shared array directly, so the store must be initialised before the list asks
		// for rows.
		return AchievementStore.achievements[position]; 
	}

	@Override
	public int getCount()
	{
		return AchievementStore.achievements.length;
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		// A recycled row is reused as is, and only a missing one is inflated. Every field is then
		// reset below, so stale text or icons never leak between rows.
		if (view == null)
		{
			view = layoutInflater.inflate(R.layout.list_item_achievement, null);
		}
		
		Achievement achievement = getItem(position);
		TextView title = (TextView) view.findViewById(R.id.achievement_title);
		title.setText(achievement.title);
		TextView description = (TextView) view.findViewById(R.id.achievement_description);
		description.setText(achievement.description);
		
		ImageView iv = (ImageView)view.findViewById(R.id.image);		
		// This uses the same 100 threshold as AchievementStore.countUnlocked, so the icon matches
		// the header count.
		if(achievement.progress >= 100)
			iv.setImageResource(R.drawable.award);
		else
			iv.setImageResource(R.drawable.awardu);

		return view;
	}
}
