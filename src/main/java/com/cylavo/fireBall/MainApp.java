/*
 * Application subclass that starts the ScoreClient when the process is created and stops it on
 * terminate.
 */
package com.cylavo.fireBall;

import android.app.Application;

public class MainApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		com.ixsatro.client.android.ui.ScoreClient.start(this);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		com.ixsatro.client.android.ui.ScoreClient.stop();
	}
}
