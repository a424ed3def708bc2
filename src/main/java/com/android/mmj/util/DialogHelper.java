package com.android.mmj.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.android.mmj.sports.R;

@SuppressLint("NewApi")
public class DialogHelper {
	/**
	 * Each constructor fully sets up this builder, and setIcon and setCancelable only add to it,
	 * so call them before show.
	 */
	AlertDialog.Builder builder;

	/**
	 * 确认对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param positiveClickListener
	 * @param negativeClickListener
	 */
	public DialogHelper(Context context, String title, String message,
			DialogInterface.OnClickListener positiveClickListener,
			DialogInterface.OnClickListener negativeClickListener) {
		// The themed context only styles the dialog; the button labels below are still read from
		// the caller's context.
		builder = new AlertDialog.Builder(wrapWithTheme(context));
		builder.setTitle(title).setMessage(message);
		builder.setPositiveButton(context.getString(R.string.ok),
				positiveClickListener);
		builder.setNegativeButton(context.getString(R.string.cancel),
				negativeClickListener);

	}

	/**
	 * 列表选择对话框
	 * 
	 * @param context
	 * @param title
	 * @param itemNames
	 * @param clickListener
	 */
	public DialogHelper(Context context, String title, String[] itemNames,
			DialogInterface.OnClickListener clickListener) {
		builder = new AlertDialog.Builder(wrapWithTheme(context));
		builder.setTitle(title);
		builder.setItems(itemNames, clickListener);
	}

	/**
	 * 单句提醒对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param positiveClickListener
	 */
	public DialogHelper(Context context, String title, String message,
			DialogInterface.OnClickListener positiveClickListener) {
		builder = new AlertDialog.Builder(wrapWithTheme(context));
		builder.setTitle(title).setMessage(message);
		// There is a single button here, and the resource id form resolves the same string that
		// getString would.
		builder.setPositiveButton(R.string.finish, positiveClickListener);

	}

	/**
	 * 单项选择对话框
	 * 
	 * @param context
	 * @param title
	 * @param itemNames
	 * @param checkedItem
	 * @param clickListener
	 */
	public DialogHelper(Context context, String title, String[] itemNames,
			int checkedItem, DialogInterface.OnClickListener clickListener) {
		builder = new AlertDialog.Builder(wrapWithTheme(context));
		// checkedItem is the index shown as selected when the dialog opens; -1 selects none.
		builder.setTitle(title).setSingleChoiceItems(itemNames, checkedItem,
				clickListener);
	}

	/**
	 * 多项选择对话框
	 * 
	 * @param context
	 * @param title
	 * @param itemNames
	 * @param checkedItems
	 * @param multiChoiceClickListener
	 * @param positiveClickListener
	 */
	public DialogHelper(Context context, String title, String[] itemNames,
			boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener,
			DialogInterface.OnClickListener positiveClickListener) {
		builder = new AlertDialog.Builder(wrapWithTheme(context));
		builder.setTitle(title);
		// checkedItems gives the starting state of each item, so it should be as long as
		// itemNames.
		builder.setMultiChoiceItems(itemNames, checkedItems,
				multiChoiceClickListener);
		builder.setPositiveButton(context.getString(R.string.ok),
				positiveClickListener);
		// A null listener still dismisses the dialog when Cancel is pressed.
		builder.setNegativeButton(context.getString(R.string.cancel), null);
	}

	public void setIcon(int id) {
		builder.setIcon(id);
	}

	public void show() {
		// Each call builds a new dialog from the builder's current settings.
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void setCancelable(Boolean cancelable) {
		builder.setCancelable(cancelable);
	}

	// 工具方法，用于强制按钮，对话框 Light属性，这样在Android
	// 3.0以上版本，也能保持背景颜色和按钮布局一致
	@SuppressLint("NewApi")
	public Context wrapWithTheme(Context context) {
		// API 21 and up gets Material Light and 11 to 20 gets Holo Light; below 11 the context is
		// returned unwrapped.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			context = new ContextThemeWrapper(context,
					android.R.style.Theme_Material_Light);
		} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			context = new ContextThemeWrapper(context,
					android.R.style.Theme_Holo_Light);
		}
		return context;
	}
}
