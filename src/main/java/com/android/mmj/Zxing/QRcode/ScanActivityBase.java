/*
 * Abstract Activity that is also a SurfaceHolder callback. It declares the decode handler, decode
 * callback and viewfinder hooks that DeviceBindScanActivity implements.
 */
package com.android.mmj.Zxing.QRcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.android.mmj.Zxing.view.ViewfinderView;
import com.google.zxing.Result;

public abstract class ScanActivityBase extends Activity implements SurfaceHolder.Callback {

	public abstract Handler getHandler();

	public abstract void handleDecode(Result result, Bitmap barcode);

	public abstract ViewfinderView getViewfinderView();
	
	public abstract void drawViewfinder();

}
