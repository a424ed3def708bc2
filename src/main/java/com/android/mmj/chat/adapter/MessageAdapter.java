/*
 * Shows a conversation's messages as chat rows, read straight from the conversation's loaded
 * message list, so the count and the items follow that list after each notifyDataSetChanged. A
 * message's direction picks one of two layouts, and the matching view type keeps recycled rows on
 * the right layout. Image messages show a picture from the shared ImageCache, decoded to screen
 * size. Other messages show their text or the file's name. scrollToPosition moves the ListView
 * given at construction.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mmj.chat.utils.ImageCache;
import com.android.mmj.sports.R;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.ImageUtils;

/**
 * The chat's message rows, sent on one side and received on the other, over the conversation's
 * loaded messages: a text, a picture, or a video's or file's name.
 */
public class MessageAdapter extends BaseAdapter {
	final Context context;
	final EMConversation conversation;
	final ListView listView;

	public MessageAdapter(Context context, EMConversation conversation, ListView listView) {
		this.context = context;
		this.conversation = conversation;
		this.listView = listView;
	}

	/**
	 * The count is read each time and not kept, so messages the conversation has loaded since then
	 * appear on the next refresh.
	 */
	@Override
	public int getCount() {
		return conversation.getAllMessages().size();
	}

	public EMMessage getMessage(int position) {
		return conversation.getAllMessages().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * There are two types, sent (0) and received (1), so the ListView only hands getView a
	 * convertView of the same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getMessage(position).getDirect() == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getMessage(position);
		int layout = getItemViewType(position) == 0 ? R.layout.row_sent_message : R.layout.row_received_message;
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		MessageBody body = message.getBody();
		TextView content = (TextView) view.findViewById(R.id.tv_chatcontent);
		ImageView picture = (ImageView) view.findViewById(R.id.iv_sendPicture);
		boolean image = message.getType() == EMMessage.Type.IMAGE;
		// Visibility is set both ways on every bind, because a recycled row may have shown the
		// other kind of message.
		content.setVisibility(image ? View.GONE : View.VISIBLE);
		picture.setVisibility(image ? View.VISIBLE : View.GONE);
		content.setText(body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : body instanceof FileMessageBody ? ((FileMessageBody) body).getFileName() : "");
		// An image message's body is cast to FileMessageBody to get its local path.
		if (image)
			showPicture(picture, ((FileMessageBody) body).getLocalUrl());
		((TextView) view.findViewById(R.id.timestamp)).setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
		return view;
	}

	/**
	 * The picture's file once it is here, else the placeholder until it is downloaded. It is decoded
	 * to the screen's size, as the full-size viewer does, so the two share one cached bitmap.
	 */
	void showPicture(ImageView picture, String path) {
		// The cache is keyed by local path, and a hit skips decoding.
		Bitmap bitmap = ImageCache.instance().get(path);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Decoding is tried only on a cache miss, and only a decoded bitmap is cached, so a
		// picture not yet on disk is tried again on later binds.
		if (bitmap == null && (bitmap = ImageUtils.decodeScaleImage(path, metrics.widthPixels, metrics.heightPixels)) != null)
			ImageCache.instance().put(path, bitmap);
		if (bitmap != null)
			picture.setImageBitmap(bitmap);
		else
			picture.setImageResource(R.drawable.default_image);
	}

	public void scrollToPosition(int position) {
		listView.setSelection(position);
	}
}
