/*
 * Shows a grid of local images whose paths arrive in the starting intent, using a shared image
 * loader that is configured here. onCreate wires the action bar's back and done listeners and
 * reads the "data" path list and "flag". It then configures the loader and builds the grid, and
 * initGridView starts a GalleryLoaderThread once the adapter is attached. buildImageItems and
 * updateEmptyView are package-visible, so other classes in this package can call them. A
 * successful request 1 result starts a PathsLoaderThread with the returned Intent.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.adapter.GalleryAdapter;
import com.android.mmj.sports.model.GalleryImage;
import com.android.mmj.util.ActionBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageGalleryActivity extends Activity {
	GridView gridView;
	Handler handler;
	GalleryAdapter adapter;
	ImageView noMediaView;
	ArrayList<String> imagePaths;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	String flag = "";
	/**
	 * 完成点击事件
	 */
	private View.OnClickListener doneClickListener = new GalleryDoneClickListener(this);
	/**
	 * 列表项点击事件
	 */
	AdapterView.OnItemClickListener itemClickListener = new GalleryItemClickListener(
			this);

	/**
	 * 初始化Activity
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_gridview);
		ActionBarHelper actionBar = new ActionBarHelper(this,
				new GalleryBackClickListener(this), doneClickListener);
		actionBar.setTitleResource(R.string.pic);
		actionBar.setLeftIconResource(R.drawable.left);
		actionBar.setRightIconResource(R.drawable.complete);
		Intent intent = getIntent();
		// The starting intent must carry extras; this list is what buildImageItems later walks.
		imagePaths = intent.getExtras().getStringArrayList("data");
		flag = intent.getExtras().getString("flag");
		// Order matters: initGridView hands imageLoader to the adapter and to the scroll listener,
		// so the loader is configured first.
		this.initImageLoader();
		this.initGridView();
	}

	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader() {
		try {
			String cacheDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/.temp_tmp";
			// The directory is created up front, then passed to the loader's cache-directory
			// helper, which returns the File used for the disk cache.
			new File(cacheDirPath).mkdirs();
			File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getBaseContext(), cacheDirPath);
			// Decoded images are kept in memory and scaled exactly to the target size; ALPHA_8
			// stores one byte per pixel.
			com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.ALPHA_8).build();
			// The disk cache has no size limit, and the weak-reference memory cache lets the
			// garbage collector reclaim bitmaps.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
					getBaseContext()).defaultDisplayImageOptions(defaultOptions)
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
					.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();
			// getInstance returns one shared loader, and init applies the configuration built
			// above to it.
			imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
			// Any failure here leaves imageLoader null, and initGridView still runs with that
			// value.
			return;
		}
	}

	/**
	 * 初始化GridView
	 */
	private void initGridView() {
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		// Pauses image loading while the grid scrolls and while it flings (both flags true).
		com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader,
				true, true);
		gridView.setOnScrollListener(listener);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		noMediaView = (ImageView) findViewById(R.id.imgNoMedia);
		// Started only after the adapter and listeners are attached to the grid.
		new GalleryLoaderThread(this).start();
	}

	/**
	 * 更新对于的View
	 */
	final void updateEmptyView() {
		// BaseAdapter.isEmpty is true when getCount is zero, so the placeholder image shows only
		// for an empty adapter.
		if (adapter.isEmpty()) {
			noMediaView.setVisibility(View.VISIBLE);
		} else {
			noMediaView.setVisibility(View.GONE);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Only request code 1 with RESULT_OK is handled, and the returned Intent goes to
				// the thread as it is. Every result still reaches the superclass.
				new PathsLoaderThread(this, data).start();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 将图片路径转换为列表项（倒序）
	 */
	final ArrayList<GalleryImage> buildImageItems() {
		ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();
		for (String path : this.imagePaths) {
			GalleryImage galleryItem = new GalleryImage();
			galleryItem.path = path;
			items.add(galleryItem);
		}
		// Reversal puts the last path first: paths a, b, c become items c, b, a.
		Collections.reverse(items);
		return items;
	}
}
