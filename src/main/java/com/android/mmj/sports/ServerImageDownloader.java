/*
 * Rewrites each network image address before download. When the mmj.server system property is set,
 * the address's path and query, taken from URL.getFile, are appended to that base, so an address
 * with path /img/1.png and query s=2 becomes the base followed by /img/1.png?s=2. When the
 * property is not set, the address is used as given.
 */
package com.android.mmj.sports;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from the mmj.server base, keeping each address's path and query, when that setting
 * is set.
 */
class ServerImageDownloader extends BaseImageDownloader {

	ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		String server = System.getProperty("mmj.server");
		// An address that URL cannot parse throws MalformedURLException, an IOException, which
		// reaches the loader as a failed download.
		return super.getStreamFromNetwork(server == null ? imageUri : server + new URL(imageUri).getFile(), extra);
	}
}
