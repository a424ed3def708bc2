package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.ViewFinder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片集 Activity.
 */
public class ImageFolderActivity extends Activity {
	LinkedList<AlbumInfo> albums;
	String flag = "";
	/**
	 * loadAlbums reads columns by position (1 is DATA, 4 is BUCKET_ID, 5 is BUCKET_DISPLAY_NAME),
	 * so reordering this array changes what each album gets.
	 */
	private static final String[] PROJECTION = { Media.DISPLAY_NAME,
			Media.DATA, Media.LONGITUDE, Media._ID, Media.BUCKET_ID,
			Media.BUCKET_DISPLAY_NAME };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_album_gridview);
		GridView gridview = (GridView) findViewById(R.id.gridview521);
		try {
			flag = getIntent().getStringExtra("flag");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// loadAlbums returns null, not an empty list, when no images exist; the branch below
		// relies on that to show the placeholder.
		albums = loadAlbums();
		if (albums == null) {
			// In this case the grid layout is replaced by the placeholder image, so the adapter,
			// click listener and action bar are never set up.
			ImageView view = new ImageView(this);
			view.setBackgroundResource(R.drawable.no_media);
			this.setContentView(view);
		} else {
			gridview.setAdapter(new AlbumAdapter(this, this.albums));
			gridview.setOnItemClickListener(new FolderItemClickListener(this));
			// 设置顶部栏
			ActionBarHelper actionBar = new ActionBarHelper(this,
					new FolderBackClickListener(this), null);
			actionBar.setTitleResource(R.string.pic);
			actionBar.setLeftIconResource(R.drawable.left);
		}
	}

	/**
	 * Builds one AlbumInfo per bucket id, in the order each bucket first appears in the cursor,
	 * with every image path of that bucket. Returns null when the cursor is null or has no rows.
	 */
	public LinkedList<AlbumInfo> loadAlbums() {
		Cursor cursor = MediaStore.Images.Media.query(
				getContentResolver(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
		List<String> bucketList = new ArrayList<String>();
		LinkedList<AlbumInfo> albumList = new LinkedList<AlbumInfo>();
		if (cursor == null || cursor.getCount() < 1) {
			return null;
		}
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			if (!bucketList.contains(cursor.getString(4))) {
				bucketList.add(cursor.getString(4));
				AlbumInfo dirInfo = new AlbumInfo();
				dirInfo.firstImagePath = cursor.getString(1);
				// Everything before the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
				// "/sdcard/DCIM".
				dirInfo.dirPath = cursor.getString(1).substring(0,
						cursor.getString(1).lastIndexOf("/"));
				dirInfo.folderName = cursor.getString(5);
				albumList.add(dirInfo);
			}
		}
		// bucketList and albumList were filled in step, so index m names the same bucket in both. The
		// cursor is rescanned once per bucket, so cost grows as buckets times rows.
		for (int m = 0; m < bucketList.size(); m++) {
			ArrayList<String> paths = new ArrayList<String>();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				if (bucketList.get(m).equals(cursor.getString(4))) {
					paths.add(cursor.getString(1));
				}
			}
			albumList.get(m).imagePaths = paths;
			albumList.get(m).imageCount = paths.size();
		}

		cursor.close();
		return albumList;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				String paths[] = extras.getStringArray("all_path");
				try {
					data.getExtras().getString("flag");
				} catch (Exception ex) {
				}
				// An empty selection leaves this screen open; otherwise the paths are passed back
				// to the caller under "all_path".
				if (paths.length > 0) {
					Intent intent = new Intent(this, SendDongtaiActivity.class);
					intent.putExtra("all_path", paths);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 
	 * 包含相册的内容
	 * 
	 */
	public static class AlbumInfo {
		/**
		 * 第一张图片的路径
		 */
		public String firstImagePath;
		/**
		 * 类别路径
		 */
		public String dirPath;
		/**
		 * 类别名字
		 */
		public String folderName;
		/**
		 * 照片数量
		 */
		public int imageCount = 0;
		/**
		 * 图片集.
		 */
		public ArrayList<String> imagePaths = new ArrayList<String>();
	}

	/**
	 * 
	 * 包含相册的内容
	 * 
	 */
	class AlbumAdapter extends BaseAdapter {
		/**
		 * Our context so we can use it when constructing views.
		 */
		Context context;

		/**
		 * 相册信息
		 */
		LinkedList<AlbumInfo> albums;

		/**
		 * Instantiates a new album adapter.
		 *
		 * @param context
		 *            the context
		 * @param aDirList
		 *            the a dir list
		 */
		public AlbumAdapter(Context context, LinkedList<AlbumInfo> aDirList) {
			this.albums = aDirList;
			this.context = context;
		}

		/**
		 * Returns the number of albums.
		 *
		 * @return the count
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return albums.size();
		}

		/**
		 * Returns the album at the given position.
		 *
		 * @param position
		 *            the position
		 * @return the item
		 * @see android.widget.Adapter#getItem(int)
		 */
		public Object getItem(int position) {
			return albums.get(position);
		}

		/**
		 * Returns the ID of an item.
		 *
		 * @param position
		 *            the position
		 * @return the item id
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns a view for the specified album position.
		 *
		 * @param position
		 *            the position
		 * @param convertView
		 *            the convert view
		 * @param parent
		 *            the parent
		 * @return the view
		 * @see android.widget.ListAdapter#getView(int, View, ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled; only a new row is inflated, and its child views are fetched
			// through ViewFinder's cache.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.album_gridview, null);
			}
			ImageView imageView = ViewFinder.findCachedView(convertView,
					R.id.display);
			TextView folderNameView = ViewFinder.findCachedView(convertView,
					R.id.foldername);
			TextView folderCountView = ViewFinder.findCachedView(convertView,
					R.id.foldernum);
			// The first image of the album is decoded on every getView call, including for
			// recycled rows.
			Bitmap bitmap = AppUtils.loadScaledBitmap(albums.get(position).firstImagePath);
			imageView.setImageBitmap(bitmap);
			folderNameView.setText(albums.get(position).folderName);
			folderCountView.setText(albums.get(position).imageCount + "");
			return convertView;
		}
	}
}
