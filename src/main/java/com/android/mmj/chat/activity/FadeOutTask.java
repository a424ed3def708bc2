package com.android.mmj.chat.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutTask implements Runnable {


    final VideoCallEndedTask owner;

    FadeOutTask(VideoCallEndedTask task) {
        this.owner = task;
    }

    /**
     * saveEndedCall(1) runs before the fade; the 800 ms fade starts in the same step that finishes the
     * activity.
     */
    public void run() {
        this.owner.owner.activity.saveEndedCall(1);
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(800L);
        this.owner.owner.activity.fadeView.startAnimation(animation);
        this.owner.owner.activity.finish();
    }


}
