/*
 * A Handler that gets the delayed message sent by loadmoreFinish, then moves the layout to DONE
 * and starts sliding the footer back.
 */
package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

class LoadMoreFinishHandler extends Handler {


    LoadMoreFinishHandler(PullToRefreshLayout pullToRefreshLayout) {
        owner = pullToRefreshLayout;
    }

    final PullToRefreshLayout owner;
    @Override
    public void handleMessage(Message msg) {
        // Has the same body as RefreshFinishHandler: state DONE followed by hide.
        owner.changeState(PullToRefreshLayout.DONE);
        owner.hide();
    }
}
