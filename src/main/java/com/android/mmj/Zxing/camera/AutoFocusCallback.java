/*
 * Bridges the camera's autofocus result to a handler: setHandler arms it with a target and message
 * code, and the next onAutoFocus posts that code after 500 ms and disarms. CaptureActivityHandler
 * answers that message by requesting focus again, so the delay sets the pace of the focus loop.
 */
package com.android.mmj.Zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Forwards each autofocus result as one delayed message, then detaches.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {
	  private static final long AUTO_FOCUS_DELAY_MS = 500L;
	  private static final String TAG = AutoFocusCallback.class.getSimpleName();
	  private Handler handler;
	  private int message;

	  @Override
	  public void onAutoFocus(boolean success,Camera camera)
	  {
	    if (this.handler != null)
	    {
	      // The message's obj holds the focus success as a Boolean.
	      Message focusMessage = this.handler.obtainMessage(this.message, Boolean.valueOf(success));
	      this.handler.sendMessageDelayed(focusMessage, AUTO_FOCUS_DELAY_MS);
	      // Clearing the handler means each setHandler call yields at most one message.
	      this.handler = null;
	    }
	    
	  }

	  /**
	   * Passing a null handler, as CameraManager.stopPreview does, drops any focus result still to
	   * come.
	   */
	  void setHandler(Handler handler, int message)
	  {
	    this.handler = handler;
	    this.message = message;
	  }
	}
