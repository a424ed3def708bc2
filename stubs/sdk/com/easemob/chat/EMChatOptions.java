// Stand-in for the EaseMob chat SDK (com.easemob.chat): notification and audio options.
package com.easemob.chat;

/**
 * Setters only store the flags; no shown code reads them.
 */
public class EMChatOptions {
    boolean notificationEnable = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    boolean useSpeaker = true;

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }

    public void setNoticeBySound(boolean enable) {
        noticeBySound = enable;
    }

    public void setNoticedByVibrate(boolean enable) {
        noticedByVibrate = enable;
    }

    public void setUseSpeaker(boolean enable) {
        useSpeaker = enable;
    }
}
