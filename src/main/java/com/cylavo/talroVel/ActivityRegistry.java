/*
 * Holds a static, synchronized registry keyed by activity class; unregister removes a class's
 * entry.
 */
package com.cylavo.talroVel;

import java.util.HashMap;

public class ActivityRegistry {
	
	private static HashMap registry = new HashMap();
	private static BasicActivity currentActivity = null;
	
	public static synchronized void unregister(Class activityClass)
	{
		registry.remove(activityClass);
	}
}
