/*
 * OK-button handler of the DateTimePicker dialog. It writes the picker's current dateText into the
 * target TextView, then sets confirmed before calling getConfirmed, so that call already sees the
 * flag as true.
 */
package com.android.mmj.util;

import android.content.DialogInterface;
import android.widget.TextView;

class DatePickConfirmListener implements DialogInterface.OnClickListener{
	   private final TextView view;
	   /**
	    * 持有外部 DateTimePicker 的引用
	    */
	final DateTimePicker owner;

	DatePickConfirmListener(DateTimePicker picker, TextView view) {
		owner = picker;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Copies the date shown in the dialog title into the target view and marks the pick as
		// confirmed.
		view.setText(owner.dateText);
		owner.confirmed = true;
		owner.getConfirmed();
	}
}
