// Stand-in for the EaseMob chat SDK (com.easemob.chat): video call statistics; the stand-in carries no
// video, so they stay 0.
package com.easemob.chat;

public class EMVideoCallHelper {
    static final EMVideoCallHelper instance = new EMVideoCallHelper();
    int videoWidth, videoHeight, videoTimedelay, videoFramerate, videoLostcnt, localBitrate, remoteBitrate;

    public static EMVideoCallHelper getInstance() {
        return instance;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoTimedelay() {
        return videoTimedelay;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public int getVideoLostcnt() {
        return videoLostcnt;
    }

    public int getLocalBitrate() {
        return localBitrate;
    }

    public int getRemoteBitrate() {
        return remoteBitrate;
    }
}
