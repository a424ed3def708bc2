/*
 * Holds one process-wide LruCache keyed by file path. Once 20 bitmaps are held, putting another
 * evicts the one least recently read or written.
 */
package com.android.mmj.chat.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded chat images by file path, the 20 most recently used.
 */
public class ImageCache {
	static final ImageCache instance = new ImageCache();
	/**
	 * There is no sizeOf override, so the limit of 20 counts entries, not bytes.
	 */
	final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

	public static ImageCache instance() {
		return instance;
	}

	public Bitmap get(String path) {
		return cache.get(path);
	}

	public Bitmap put(String path, Bitmap bitmap) {
		return cache.put(path, bitmap);
	}
}
