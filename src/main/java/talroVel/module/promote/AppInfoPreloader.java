/*
 * Runnable that makes one AppInfoManager.getAppInfo call for the stored context and ignores the
 * returned info.
 */
package talroVel.module.promote;

import android.content.Context;

/**
 * AppInfoPreloader provides that preload app information.
 * 
 */
class AppInfoPreloader implements Runnable {
	private final Context context;
	
	AppInfoPreloader(Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		AppInfoManager.getSingleton(context).getAppInfo();
	}
}
