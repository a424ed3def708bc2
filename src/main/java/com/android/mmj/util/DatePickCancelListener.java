/*
 * Cancel-button handler of the DateTimePicker dialog; it only clears the picker's confirmed flag,
 * which DatePickConfirmListener sets.
 */
package com.android.mmj.util;

import android.content.DialogInterface;

class DatePickCancelListener implements DialogInterface.OnClickListener{
	   /**
	    * 持有外部 DateTimePicker 的引用
	    */
	final DateTimePicker owner;

	DatePickCancelListener(DateTimePicker picker) {
		owner = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel leaves the target view unchanged and only clears the confirmed flag.
		owner.confirmed = false;
	}
}
