package com.android.mmj.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AvatarCache {
	private File cacheDir;

	/**
	 * Default Constructor for Avatar Cache
	 * 
	 * @param context
	 */
	public AvatarCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"Avatar");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			// mkdir creates only the last level, which is enough when the parent directory exists.
			cacheDir.mkdir();
		}

	}

	/**
	 * Returns the file in the cache dir for the given key
	 * 
	 * @param key
	 * @return
	 */
	public File fileFor(String key) {
		// Keys with equal hashCode share one file, and names may be negative, such as "-42".
		String filename = String.valueOf(key.hashCode());
		return new File(cacheDir, filename);
	}

	/**
	 * Delete method
	 * 
	 * @param key
	 */
	public void deleteEntry(String key) {
		String filename = String.valueOf(key.hashCode());
		File file = new File(cacheDir, filename);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Deletes all files in the cache dir
	 */
	public void clearAll() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			// listFiles returns null if the directory is missing or unreadable.
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
