/*
 * Maps string keys to soft-referenced bitmaps in a synchronized map; the collector may reclaim
 * entries under memory pressure, and getBitmap then returns null just as for an unknown key.
 */
package com.android.mmj.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

	private Map<String, SoftReference<Bitmap>> cache;

	public BitmapCache() {
		cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	}

	public Bitmap getBitmap(final String key) {
		return (cache.containsKey(key)) ? cache.get(key).get() : null;
	}

	public void putBitmap(final String key, Bitmap bitmap) {
		cache.put(key, new SoftReference<Bitmap>(bitmap));
	}

	public void clear() {
		cache.clear();
	}

}
