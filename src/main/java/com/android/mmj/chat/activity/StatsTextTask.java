/*
 * Runnable, posted by StatsUpdateLoop, that writes the current video call statistics into the
 * activity's statsText view.
 */
package com.android.mmj.chat.activity;

class StatsTextTask implements Runnable {


    final StatsUpdateLoop owner;

    StatsTextTask(StatsUpdateLoop loop) {
        this.owner = loop;
    }

    public void run() {
        // Each run reads callHelper's getters again, so the text shows current values on six
        // newline-separated lines. The first line holds width and height joined by x; each later
        // line is a label followed by one value.
        this.owner.activity.statsText.setText("宽x高：" + this.owner.activity.callHelper.getVideoWidth() + "x" + this.owner.activity.callHelper.getVideoHeight() + "\n延迟：" + this.owner.activity.callHelper.getVideoTimedelay() + "\n帧率：" + this.owner.activity.callHelper.getVideoFramerate() + "\n丢包数：" + this.owner.activity.callHelper.getVideoLostcnt() + "\n本地比特率：" + this.owner.activity.callHelper.getLocalBitrate() + "\n对方比特率：" + this.owner.activity.callHelper.getRemoteBitrate());
    }

}
