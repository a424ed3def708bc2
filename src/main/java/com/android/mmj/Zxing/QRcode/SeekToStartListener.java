/*
 * Completion listener that seeks the finished MediaPlayer back to position 0, so
 * DeviceBindScanActivity's beep replays from the beginning.
 */
package com.android.mmj.Zxing.QRcode;

import android.media.MediaPlayer;

class SeekToStartListener implements MediaPlayer.OnCompletionListener
  {
      final DeviceBindScanActivity activity;

      SeekToStartListener(DeviceBindScanActivity activity)
      {
         this.activity=activity;
      }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
      mediaPlayer.seekTo(0);
    }
  }
