/*
 * Builds a scrolling page in code: the optional game icon, a title for the chosen mode and an
 * empty row container. It then asks ScoreController for that mode's scores. The controller answers
 * through ControllerListener. onSuccess appends one text row per score to rows, and onFailure
 * appends a single message row. rows is created before loadScores is called, so the callbacks have
 * somewhere to write.
 */
package com.ixsatro.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsatro.client.android.core.controller.ControllerListener;
import com.ixsatro.client.android.core.controller.RequestController;
import com.ixsatro.client.android.core.controller.ScoreController;
import com.ixsatro.client.android.core.model.Score;

/**
 * The leaderboard of the intent's "mode" (0 the total, n level n): rank, player and score, best
 * first.
 */
public class LeaderboardsScreenActivity extends Activity implements ControllerListener {
	private LinearLayout rows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mode = getIntent().getIntExtra("mode", 0);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		// Zero means ScoreClient.setIcon was not given an icon, so none is shown.
		if (ScoreClient.icon != 0) {
			ImageView icon = new ImageView(this);
			icon.setImageResource(ScoreClient.icon);
			page.addView(icon);
		}
		TextView title = new TextView(this);
		title.setText(mode == 0 ? "Total score" : "Level " + mode);
		title.setTextSize(22);
		page.addView(title);
		rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		page.addView(rows);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(page);
		setContentView(scroll);
		new ScoreController(this).loadScores(mode);
	}

	@Override
	public void onSuccess(RequestController controller) {
		for (Score score : ((ScoreController) controller).getScores()) {
			TextView row = new TextView(this);
			// The result is cast to long, so 1234.7 shows as 1234.
			row.setText(score.getRank() + ".  " + score.getUserName() + "  " + (long) score.getResult());
			rows.addView(row);
		}
	}

	@Override
	public void onFailure(RequestController controller, Exception e) {
		TextView row = new TextView(this);
		row.setText("The leaderboard is not available.");
		rows.addView(row);
	}
}
