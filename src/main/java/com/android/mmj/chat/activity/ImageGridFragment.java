/*
 * Collects every video path from the shared media store, newest modified first, shows them in a
 * grid, and returns the tapped path to the hosting activity as its result. onCreateView fills the
 * images list once from a cursor. The adapter and the click handler both index that same list, so
 * a grid position maps straight to a path, and each cell loads its picture through the shared
 * ImageLoader.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos, newest first, in a grid of their pictures; the one tapped is returned to the
 * caller as "path".
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	final List<String> images = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		// Only the DATA column (the file path) is requested, which is why the loop reads column 0;
		// a null cursor leaves the list empty and the grid blank.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA }, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext())
				images.add(cursor.getString(0));
			cursor.close();
		}
		GridView grid = (GridView) view.findViewById(R.id.gridView);
		grid.setAdapter(new ImageAdapter(getActivity(), images));
		grid.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes images directly because the adapter wraps that same list; the path goes
		// back as the activity's result before it closes.
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", images.get(position)));
		getActivity().finish();
	}

	static class ImageAdapter extends ArrayAdapter<String> {
		ImageAdapter(Context context, List<String> images) {
			super(context, 0, images);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(getContext());
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Cells are square, with height set to the grid's column width; a view is only
				// built when no recycled one is passed in.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
			}
			ImageLoader.getInstance().displayImage("file://" + getItem(position), view, LeSeeApplication.getImageOptions());
			return view;
		}
	}
}
