/*
 * Closes the licensing screen when the title bar's left icon is tapped.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class LicensingCloseListener implements View.OnClickListener {
    final LicensingActivity activity;

    LicensingCloseListener(LicensingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
