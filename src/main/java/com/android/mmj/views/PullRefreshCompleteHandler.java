package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

class PullRefreshCompleteHandler extends Handler {


    PullRefreshCompleteHandler(PullToRefreshLayout pullToRefreshLayout) {
        owner = pullToRefreshLayout;
    }

    final PullToRefreshLayout owner;
    @Override
    public void handleMessage(Message msg) {
        // Has the same body as the success handler: state 5 followed by hide.
        owner.changeState(5);
        owner.hide();
    }
}
