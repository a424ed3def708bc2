package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

class PullRefreshSuccessHandler extends Handler {
    final PullToRefreshLayout owner;

    PullRefreshSuccessHandler(PullToRefreshLayout pullToRefreshLayout) {
        owner = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // Switches to state 5, then hides the header or footer.
        owner.changeState(5);
        owner.hide();
    }
}
