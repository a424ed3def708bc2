/*
 * Binds the four views of the shared title bar once in the constructor and shows or hides each
 * side by whether its listener is null. The screen can then set the title, the icons or a
 * right-hand text. The right listener is kept so that setRightText can move it to the text view.
 * The root must contain all four view ids, or the constructor fails with NullPointerException.
 */
package com.android.mmj.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * The title bar that screens include from layout actionbar: a title, a left icon and a right icon
 * or text. A side whose listener is null stays hidden.
 */
public class ActionBarHelper {
	final TextView titleView;
	final ImageView leftView;
	final ImageView rightView;
	final TextView rightTextView;
	final View.OnClickListener rightListener;

	public ActionBarHelper(Activity activity, View.OnClickListener left, View.OnClickListener right) {
		// The decor view spans the whole window, so the bar is found wherever the layout includes
		// it; the content view must already be set.
		this(activity.getWindow().getDecorView(), left, right);
	}

	/**
	 * hideLeft true keeps the left icon hidden whatever its listener.
	 */
	public ActionBarHelper(Activity activity, View.OnClickListener left, View.OnClickListener right, boolean hideLeft) {
		// Passing null for left reuses the rule that a missing listener hides the icon.
		this(activity, hideLeft ? null : left, right);
	}

	public ActionBarHelper(View root, View.OnClickListener left, View.OnClickListener right) {
		titleView = (TextView) root.findViewById(R.id.actiontitle);
		leftView = (ImageView) root.findViewById(R.id.actionleft);
		rightView = (ImageView) root.findViewById(R.id.actionright);
		rightTextView = (TextView) root.findViewById(R.id.text_right);
		rightListener = right;
		leftView.setOnClickListener(left);
		leftView.setVisibility(left == null ? View.GONE : View.VISIBLE);
		rightView.setOnClickListener(right);
		rightView.setVisibility(right == null ? View.GONE : View.VISIBLE);
		// The right text starts hidden; only setRightText shows it.
		rightTextView.setVisibility(View.GONE);
	}

	/**
	 * Does the same as setTitle(int).
	 */
	public void setTitleResource(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setLeftIconResource(int resId) {
		leftView.setImageResource(resId);
	}

	public void setRightIconResource(int resId) {
		rightView.setImageResource(resId);
	}

	/**
	 * Shows the text in place of the right icon; it takes the right listener.
	 */
	public void setRightText(String text) {
		rightTextView.setText(text);
		rightTextView.setOnClickListener(rightListener);
		// With no right listener the text stays hidden too, and the right icon is hidden either
		// way, so nothing shows on that side.
		rightTextView.setVisibility(rightListener == null ? View.GONE : View.VISIBLE);
		rightView.setVisibility(View.GONE);
	}

	/**
	 * A left listener whose click calls onCompleteIconClick.
	 */
	public static abstract class OnIconClickListener implements View.OnClickListener {
		public abstract void onCompleteIconClick(View v);

		@Override
		public void onClick(View v) {
			// Lets subclasses implement only onCompleteIconClick.
			onCompleteIconClick(v);
		}
	}
}
