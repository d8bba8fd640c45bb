/*
 * Caches typefaces loaded from assets by path, so each path is loaded once and reused. The map is
 * static and shared by all scenes, and it takes no lock.
 */
package com.cylavo.talroVel;

import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
	private static HashMap typefaces = new HashMap();

	public static Typeface getTypeface(BaseGame scene, String path) {
		Typeface face = null;
		if (typefaces.containsKey(path)) {
			face = (Typeface) typefaces.get(path);
		} else {
			face = Typeface.createFromAsset(scene.getActivity().getAssets(), path);
			typefaces.put(path, face);
		}
		return face;
	}
}
