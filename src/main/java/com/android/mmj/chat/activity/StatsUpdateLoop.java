/*
 * While the activity's statsRunning flag stays true, posts a StatsTextTask to the UI thread every
 * 1500 ms.
 */
package com.android.mmj.chat.activity;

class StatsUpdateLoop implements Runnable {


    final VideoCallActivity activity;

    StatsUpdateLoop(VideoCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The flag is checked only between sleeps, so clearing it stops the loop within about 1.5
        // s.
        while (this.activity.statsRunning) {
            this.activity.runOnUiThread(new StatsTextTask(this));

            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
            }
        }

    }

}
