/*
 * Lets the user choose up to three tags, either by tapping a preset tag or by typing one and
 * pressing add, and shows them in three fixed slot views. layoutTags wraps the preset tags into
 * horizontal LinearLayout rows inside the container. It measures each tag's text with a Paint to
 * decide when a row is full. It runs once per needsLayout reset and is first triggered from
 * onWindowFocusChanged, when the container already has a measured width. Every selection goes
 * through selectTag, which rejects duplicates held in selectedTags and fills the first free slot;
 * tapping a slot empties it again.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class UserTagActivity extends Activity implements OnClickListener {

	private SharedPreferences preferences;
	/**
	 * layoutTags runs only while this is true and clears it, so later focus changes do not append
	 * a second copy of the rows; change_batch sets it again.
	 */
	private boolean needsLayout = true;
	/**
	 * Pixel gap placed to the right of each tag in a row.
	 */
	final int horizontalSpacing = 40;
	/**
	 * Pixel margin above every row after the first.
	 */
	final int verticalSpacing = 30;
	private ViewGroup tagContainer = null;
	private String[] tags = new String[] { "吃饭睡觉", "篮球", "羽毛球", "打豆豆", "曲棍球",
			"芭蕾舞" };
	private String[] batchTags = new String[] { "吃饭睡觉", "打豆豆", "曲棍球",
			"芭蕾舞", "吃饭睡觉1", "打豆豆1", "曲棍球1", "芭蕾舞1" };
	ListView tagListView;
	SimpleCursorAdapter tagAdapter;
	ActionBarHelper titleBar;
	TextView tagView1;
	TextView tagView2;
	TextView tagView3;
	ClearEditText filterEdit;
	/**
	 * Holds the texts currently shown in the three slot views; used for the duplicate check and
	 * removed from when a slot is tapped.
	 */
	List<String> selectedTags = new ArrayList<String>();
	/**
	 * Each flag tells whether its slot is occupied; selectTag fills the first slot whose flag is
	 * false, so a freed slot is reused before later ones.
	 */
	Boolean tag1Selected = false;
	Boolean tag2Selected = false;
	Boolean tag3Selected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usertag);
		preferences = this.getSharedPreferences("com.android.mmj.share",
				MODE_MULTI_PROCESS);
		titleBar = new ActionBarHelper(this, null, null);
		titleBar.setTitleResource(R.string.user_tag);
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化视图及监听
	 */
	private void bindViews() {
		findViewById(R.id.add).setOnClickListener(this);
		findViewById(R.id.finish).setOnClickListener(this);
		findViewById(R.id.change_batch).setOnClickListener(this);
		tagView1 = (TextView) findViewById(R.id.tag1);
		tagView1.setOnClickListener(this);
		tagView2 = (TextView) findViewById(R.id.tag2);
		tagView2.setOnClickListener(this);
		tagView3 = (TextView) findViewById(R.id.tag3);
		tagView3.setOnClickListener(this);
		tagContainer = (ViewGroup) findViewById(R.id.container);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.change_batch:
			// The flag is reset and the container emptied so that layoutTags rebuilds all rows
			// from batchTags instead of adding them after the old ones.
			needsLayout = true;
			tagContainer.removeAllViews();
			tags = batchTags;
			layoutTags();
			break;
		case R.id.tag1:
			tagView1.setVisibility(View.GONE);
			// List.remove drops the first equal string; since selectTag never adds a duplicate,
			// this is the only copy.
			selectedTags.remove(tagView1.getText().toString());
			tag1Selected = false;
			break;
		case R.id.tag2:
			tagView2.setVisibility(View.GONE);
			selectedTags.remove(tagView2.getText().toString());
			tag2Selected = false;
			break;
		case R.id.tag3:
			tagView3.setVisibility(View.GONE);
			selectedTags.remove(tagView3.getText().toString());
			tag3Selected = false;
			break;
		case R.id.add:
			// Only non-empty text is added; the box is then cleared for the next entry.
			Boolean pass = filterEdit.getText().toString() != null
					& filterEdit.getText().toString().length() > 0;
			if (pass) {
				selectTag(filterEdit.getText().toString());
				filterEdit.setText("");
			}
			break;
		case R.id.finish:
			// Opens HomeTabActivity and finishes this screen, so going back does not return here.
			Intent intent = new Intent(this, HomeTabActivity.class);
			startActivity(intent);
			UserTagActivity.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Called on every focus change; needsLayout lets only the first call after a reset build
		// rows.
		layoutTags();
	}

	private void layoutTags() {
		if (needsLayout) {
			needsLayout = false;
		} else {
			return;
		}
		/**
		 * 动态计算标签 位置
		 */
		int totalParentWidth = tagContainer.getMeasuredWidth()
				- tagContainer.getPaddingRight()
				- tagContainer.getPaddingLeft();
		LayoutInflater inflater = getLayoutInflater();
		Paint paint = new Paint();
		// A throwaway tag from the same layout supplies the text size and padding used to estimate
		// widths; it is never added to the screen.
		TextView sampleTag = (TextView) inflater.inflate(R.layout.item_textview, null);
		int availableWidth = 0;
		int totalHorizontalPadding = sampleTag.getCompoundPaddingLeft()
				+ sampleTag.getCompoundPaddingRight();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, horizontalSpacing, 0);
		// The Paint must use the tag's text size, or measureText would not match the width the tag
		// will really take.
		paint.setTextSize(sampleTag.getTextSize());

		// The first row has no top margin; later rows use lineLp, which adds verticalSpacing above
		// them.
		LinearLayout itemLayout = new LinearLayout(this);
		itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		tagContainer.addView(itemLayout);

		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lineLp.setMargins(0, verticalSpacing, 0, 0);

		availableWidth = totalParentWidth;
		int count = 0;
		for (String tag : tags) {
			// Estimated tag width is its compound padding plus its measured text width.
			float tagTextLength = totalHorizontalPadding + paint.measureText(tag);
			// A tag fits only if the remaining width is strictly larger. For example, with 1000 px
			// free and a 240 px tag, the remainder is (int)(760.5) - 40 = 720, and a second 240 px
			// tag leaves 440.
			if (availableWidth > tagTextLength) {
				addTagView(inflater, itemLayout, lp, tag, count);
				count++;
				availableWidth = (int) (availableWidth - tagTextLength + 0.5f) - horizontalSpacing;
			} else {
				// Before a new row starts, the current row's last tag gets plain wrap-content
				// params, so it has no trailing gap.
				fixLastRowParams(itemLayout);

				itemLayout = new LinearLayout(this);
				itemLayout.setLayoutParams(lineLp);
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);

				availableWidth = totalParentWidth;
				// A tag that is wider than the full row is still placed, alone, on its new row.
				addTagView(inflater, itemLayout, lp, tag, count);
				count++;
				tagContainer.addView(itemLayout);
				availableWidth = (int) (availableWidth - tagTextLength + 0.5f) - horizontalSpacing;
			}
		}
		// The loop ends with the final row still open, so its last tag is fixed here as well.
		fixLastRowParams(itemLayout);
	}

	/**
	 * 不设置权重动态显示标签
	 * 
	 * @param layout
	 */
	private void fixLastRowParams(ViewGroup layout) {
		// Expects the row to hold at least one tag.
		TextView lastTag = (TextView) layout.getChildAt(layout.getChildCount() - 1);
		lastTag.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void addTagView(LayoutInflater inflater, ViewGroup container,
			android.view.ViewGroup.LayoutParams lp, String text, int num) {
		TextView tagTextView = (TextView) inflater.inflate(
				R.layout.item_textview, null);
		tagTextView.setText(text);
		// Clearing all paint flags also clears anti-alias and any text decoration flags.
		tagTextView.getPaint().setFlags(0);
		tagTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Preset tags use the same path as typed ones, so the duplicate and three-slot
				// limits apply to both.
				selectTag(((TextView) v).getText().toString());
			}
		});
		container.addView(tagTextView, lp);
	}

	void selectTag(String tag) {
		// A duplicate is ignored without a message; the toast appears only when all three slots
		// are full.
		if (isTagAvailable(tag)) {
			if (!tag1Selected) {
				tagView1.setVisibility(View.VISIBLE);
				tagView1.setText(tag);
				selectedTags.add(tag);
				tag1Selected = true;
			} else if (!tag2Selected) {
				tagView2.setVisibility(View.VISIBLE);
				tagView2.setText(tag);
				selectedTags.add(tag);
				tag2Selected = true;
			} else if (!tag3Selected) {
				tagView3.setVisibility(View.VISIBLE);
				tagView3.setText(tag);
				selectedTags.add(tag);
				tag3Selected = true;
			} else {
				Toast.makeText(
						this,
						getResources().getString(R.string.selected_up_limit),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Does an exact, case-sensitive comparison against every selected tag; returns true when the
	 * list is empty.
	 */
	private Boolean isTagAvailable(String tag) {
		Boolean available = true;
		for (String item : selectedTags) {
			if (item.equals(tag)) {
				available = false;
			}
		}
		return available;
	}

	/**
	 * Sets the list height to the sum of the item heights, each measured with unspecified specs,
	 * plus one divider between each pair of items. For example, three 100 px items with 2 px
	 * dividers give 304.
	 */
	public void setListHeightToContent(ListView listView) {

		ListAdapter adapter = listView.getAdapter(); // item数据填充器
		if (adapter == null)// 没有设置item
			return;

		int totalHeight = 0;
		int adapterCount = adapter.getCount(); // item总数
		for (int i = 0; i < adapterCount; i++) {
			View listItem = adapter.getView(i, null, listView); // 获取item的view
			listItem.measure(0, 0); // 计算子项view 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 需要显示的item的高度累计
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(layoutParams); // 重新设置ListView的高度
	}
}
