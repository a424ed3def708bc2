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
import com.android.mmj.sports.model.SportInfo;
import com.android.mmj.util.ActionBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of image paths received in the "data" extra, shown newest-last-path first; "done" and item
 * taps are handled by separate listener classes.
 */
public class ImageGalleryActivity extends Activity {
	GridView gridView;
	Handler handler;
	GalleryAdapter adapter;
	ImageView noMediaView;
	ArrayList<String> imagePaths;
	private com.b.a.b.d_2 imageLoader;
	String flag = "";
	/**
	 * 完成点击事件
	 */
	private View.OnClickListener clickListener = new GalleryDoneClickListener(this);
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
				new GalleryBackClickListener(this), clickListener);
		actionBar.setTitleResource(R.string.pic);
		actionBar.setLeftIconResource(R.drawable.left);
		actionBar.setRightIconResource(R.drawable.complete);
		Intent intent = getIntent();
		// Both extras are read straight from getExtras(), so the starting intent must carry a
		// bundle.
		imagePaths = intent.getExtras().getStringArrayList("data");
		flag = intent.getExtras().getString("flag");
		this.initImageLoader();
		this.initGridView();
	}

	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader() {
		// Creates a hidden ".temp_tmp" cache folder under external storage. Any exception here
		// leaves imageLoader null, and initGridView still hands that value to the adapter and
		// scroll listener.
		try {
			String CACHE_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/.temp_tmp";
			new File(CACHE_DIR).mkdirs();
			File cacheDir = com.b.a.c.g.a(getBaseContext(), CACHE_DIR);
			com.b.a.b.c_2 defaultOptions = new com.b.a.b.c_2.a_2()
					.b()
					.a(com.b.a.b.a.d_2.EXACTLY)
					.a(Bitmap.Config.ALPHA_8).d();
			com.b.a.b.e_2.a_2 builder = new com.b.a.b.e_2.a_2(
					getBaseContext()).a(defaultOptions)
					.a(new com.b.a.a.a.a.c_2(cacheDir))
					.a(new com.b.a.a.b.a.h());
			com.b.a.b.e_2 config = builder.c();
			imageLoader = com.b.a.b.d_2.a();
			imageLoader.a(config);
		} catch (Exception e) {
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
		com.b.a.b.f.c_2 listener = new com.b.a.b.f.c_2(imageLoader,
				true, true);
		gridView.setOnScrollListener(listener);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		noMediaView = (ImageView) findViewById(R.id.imgNoMedia);
		// The loader thread starts last, after the adapter and empty-state view exist.
		new GalleryLoaderThread(this).start();
	}

	/**
	 * 更新对于的View
	 */
	final void updateEmptyView() {
		// The placeholder is shown only while the adapter has no items.
		if (adapter.isEmpty()) {
			noMediaView.setVisibility(View.VISIBLE);
		} else {
			noMediaView.setVisibility(View.GONE);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				new PathsLoaderThread(this, paramIntent).start();
			}
		}
		super.onActivityResult(requestCode, resultCode, paramIntent);
	}

	/**
	 * 将图片路径转换为列表项（倒序）
	 */
	final ArrayList<SportInfo> buildImageItems() {
		ArrayList<SportInfo> items = new ArrayList<SportInfo>();
		for (String path : this.imagePaths) {
			SportInfo galleryItem = new SportInfo();
			galleryItem.name = path;
			items.add(galleryItem);
		}
		Collections.reverse(items);
		return items;
	}
}
