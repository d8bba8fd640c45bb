/*
 * Keeps decoded resource bitmaps in a static map keyed by resource id, under a byte budget with
 * least-recently-used eviction. On a miss it reads only the image bounds first, evicts from the
 * oldest end while too full, then decodes, stores an ARGB_8888 copy and marks the id most recent.
 * On a hit it just moves the id to the front.
 */
package com.cylavo.talroVel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class BitmapCache {
	/**
	 * The budget is 8 MiB, counted at 4 bytes per pixel.
	 */
	private static final int CACHE_SIZE_MAX = 1024 * 1024 * 8;
	private static HashMap bitmaps = new HashMap();
	private static int cacheSize = 0;
	private static LinkedList lruKeys = new LinkedList();

	private static synchronized Bitmap loadBitmap(Resources resources, int bitmapId) {
		Bitmap currentBitmap = (Bitmap) bitmaps.get(bitmapId);

		if (currentBitmap == null) {
			TypedValue value = new TypedValue();
			try {
				resources.openRawResource(bitmapId, value).close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			BitmapFactory.Options option = new BitmapFactory.Options();

			option.inJustDecodeBounds = true;
			// The same options serve both decodes, so the bounds measured here match the bitmap
			// decoded below.
			option.inTargetDensity = value.density;
			BitmapFactory.decodeResource(resources, bitmapId, option);

			int anyBitmapSize = option.outHeight * option.outWidth * 4;
			// evict least recently used bitmaps until the new one fits
			while (!lruKeys.isEmpty() && cacheSize + (anyBitmapSize << 1) >= CACHE_SIZE_MAX) {
				int lastKey = (Integer) lruKeys.getLast();
				lruKeys.removeLast();
				currentBitmap = (Bitmap) bitmaps.get(lastKey);
				int removeBitmapSize = currentBitmap.getWidth() * currentBitmap.getHeight() << 2;
				cacheSize -= removeBitmapSize;
				currentBitmap.recycle();
				bitmaps.remove(lastKey);
			}

			cacheSize += anyBitmapSize;

			option.inJustDecodeBounds = false;
			Bitmap tmp = BitmapFactory.decodeResource(resources, bitmapId, option);
			// The stored bitmap is an immutable ARGB_8888 copy, which matches the 4 bytes per
			// pixel used in the size accounting.
			currentBitmap = tmp.copy(Bitmap.Config.ARGB_8888, false);
			tmp.recycle();

			bitmaps.put(bitmapId, currentBitmap);

		} else {
			// The Integer object makes remove match by value rather than by list index.
			lruKeys.remove((new Integer(bitmapId)));
		}
		lruKeys.addFirst(bitmapId);
		return currentBitmap;
	}

	public static Bitmap getBitmap(BaseGame scene, int resId) {
		return loadBitmap(scene.getResources(), resId);
	}

	public static void init() {
	}

	/**
	 * Drops every cached bitmap; they are decoded again when next drawn.
	 */
	public static synchronized void clear() {
		bitmaps.clear();
		lruKeys.clear();
		cacheSize = 0;
	}
}
