/*
 * A Handler made by refreshFinish that gets its delayed message a second later. It then ends the
 * refresh, leaving the result text in place while the header slides back.
 */
package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

class RefreshFinishHandler extends Handler {
    final PullToRefreshLayout owner;

    RefreshFinishHandler(PullToRefreshLayout pullToRefreshLayout) {
        owner = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // Switches to state DONE, then hides the header or footer.
        owner.changeState(PullToRefreshLayout.DONE);
        owner.hide();
    }
}
