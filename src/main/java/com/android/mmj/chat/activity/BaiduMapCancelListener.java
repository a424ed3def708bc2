/*
 * Cancel handler for the location wait: it dismisses the activity's progress dialog if still
 * showing, logs the cancel and finishes the activity, so cancelling leaves the map screen.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;
import android.util.Log;

class BaiduMapCancelListener
    implements android.content.DialogInterface.OnCancelListener {
    final BaiduMapActivity activity;

    BaiduMapCancelListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.d("map", "cancel retrieve location");
        activity.finish();
    }
}
