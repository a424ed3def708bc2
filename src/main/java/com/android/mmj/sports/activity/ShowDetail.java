/*
 * Shows one post, passed in the intent extra "list", and lets the user send comments on it. The
 * send button's listener is built with this activity, and addCommentView later puts each sent
 * comment under the post.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.mmj.sports.R;
import com.android.mmj.sports.adapter.ShowListAdapter;
import com.android.mmj.sports.model.ShowPost;
import com.android.mmj.util.ActionBarHelper;

/** One post of the feed, with the comments sent from here listed under it. */
public class ShowDetail extends Activity {
	/** The post's time, URL-encoded: the comment topic of the post. */
	String publishTime;
	EditText commentEdit;
	LinearLayout commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showdetail);
		ActionBarHelper actionBar = new ActionBarHelper(this, new DetailFinishClickListener(this), null);
		actionBar.setTitleResource(R.string.show_figure_detail);
		actionBar.setLeftIconResource(R.drawable.left);
		ShowPost post = (ShowPost) getIntent().getSerializableExtra("list");
		// Uri.encode escapes spaces and other reserved characters, so a time such as "a b" becomes
		// "a%20b" and can sit inside a URL.
		publishTime = Uri.encode(post.time);
		// The post view reuses the feed's row binder, so the R.id.post layout must hold the same
		// view ids as item_show_figure.
		ShowListAdapter.bindPost(findViewById(R.id.post), post);
		commentEdit = (EditText) findViewById(R.id.comment);
		commentList = (LinearLayout) findViewById(R.id.comment_border);
		findViewById(R.id.btn_send).setOnClickListener(new CommentSendClickListener(this));
	}

	/** Called from the comment task's thread. */
	void addCommentView(String comment, String postData) {
		// Views may only change on the UI thread, so the new comment view is built there by
		// CommentViewRunnable.
		runOnUiThread(new CommentViewRunnable(this, comment));
	}
}
