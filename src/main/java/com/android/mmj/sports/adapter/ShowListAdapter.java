/*
 * Feeds the show-figure list from a snapshot of the shared post list: notifyDataSetInvalidated
 * copies the posts into shown, and every count, item and row reads only that snapshot. Header and
 * footer share one note layout but keep separate view types. bindPost is static, so the detail
 * screen fills its post view the same way.
 */
package com.android.mmj.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.model.ShowPost;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The show-figure feed: a header row, a row per post (row p shows post p-1) and a footer row. The
 * posts are filled from a worker, so the rows follow them only when notifyDataSetInvalidated runs.
 */
public class ShowListAdapter extends BaseAdapter {

	public interface OnSelectListener {
		void onSelect(String result);
	}

	final Context context;
	final List<ShowPost> items;
	final OnSelectListener listener;
	/**
	 * Empty until the first invalidate, so before that the list shows only the header and footer.
	 */
	List<ShowPost> shown = new ArrayList<ShowPost>();

	public ShowListAdapter(Context context, List<ShowPost> items, OnSelectListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void notifyDataSetInvalidated() {
		// The copy is fixed once taken, so a worker adding posts cannot change the count in the
		// middle of a layout.
		shown = new ArrayList<ShowPost>(items);
		super.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		// Two extra rows: with 3 posts the count is 5, with row 0 the header, rows 1 to 3 showing
		// posts 0 to 2, and row 4 the footer.
		return shown.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Header and footer rows carry no post, so they give null.
		return getItemViewType(position) == 1 ? shown.get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// With no posts the count is 2 and row 1 is the footer, not a post, so shown.get is never
		// called on an empty snapshot.
		return position == 0 ? 0 : position == getCount() - 1 ? 2 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the header is disabled; the footer stays clickable.
		return position != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 1) {
			if (convertView == null)
				convertView = LayoutInflater.from(context).inflate(R.layout.item_show_figure, parent, false);
			bindPost(convertView, shown.get(position - 1));
			return convertView;
		}
		// Header and footer both use item_show_note, whose root is cast to TextView; a recycled
		// view here is always one of these, since posts have their own type.
		TextView text = convertView != null ? (TextView) convertView
				: (TextView) LayoutInflater.from(context).inflate(R.layout.item_show_note, parent, false);
		// The header gets the latest-posts title; the footer shows none_news when there are no
		// posts and no_more_news otherwise.
		text.setText(type == 0 ? R.string.show_figure_latest : shown.isEmpty() ? R.string.none_news : R.string.no_more_news);
		return text;
	}

	/** Fills a post's views (layout item_show_figure) from the post. */
	public static void bindPost(View row, ShowPost post) {
		ImageLoader.getInstance().displayImage(post.avatarUrl, (ImageView) row.findViewById(R.id.iv_avatar),
				LeSeeApplication.getImageOptions());
		ImageLoader.getInstance().displayImage(post.imageUrl, (ImageView) row.findViewById(R.id.dt_image),
				LeSeeApplication.getImageOptions());
		((TextView) row.findViewById(R.id.tv_name)).setText(post.nick);
		((TextView) row.findViewById(R.id.timestamp)).setText(post.time);
		((TextView) row.findViewById(R.id.zan_num)).setText(row.getContext().getString(R.string.like_count, post.likeCount));
		((TextView) row.findViewById(R.id.comment_num))
				.setText(row.getContext().getString(R.string.comment_count, post.commentCount));
	}
}
