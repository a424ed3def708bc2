/*
 * Click listener that finishes the activity it holds; onCreate gives it to ActionBarHelper.
 */
package com.android.mmj.Zxing.QRcode;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
		final DeviceBindScanActivity activity;

		FinishClickListener(DeviceBindScanActivity activity)
		{
		   this.activity=activity;
		}
		@Override
		public void onClick(View view)
		{
			activity.finish();
		}
	}
