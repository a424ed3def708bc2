/*
 * A barcode-scanning screen: it opens the camera once its preview surface exists and hands frames
 * to a CaptureActivityHandler. On a decode it beeps, vibrates, shows the text and routes it by
 * content, then finishes. Text with "?did=" either starts a background bind or is returned with
 * result code 20, text with "uid" or "groupid" is broadcast, and anything else shows an error
 * toast. hasSurface, captureHandler and the camera driver span the lifecycle: onPause quits the
 * handler and closes the driver, and onResume or surfaceCreated opens them again.
 */
package com.android.mmj.Zxing.QRcode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.Zxing.camera.CameraManager;
import com.android.mmj.Zxing.decoding.CaptureActivityHandler;
import com.android.mmj.Zxing.decoding.InactivityTimer;
import com.android.mmj.Zxing.view.ViewfinderView;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.Preferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class DeviceBindScanActivity extends ScanActivityBase {

	  /**
	   * Gain for both channels, on MediaPlayer's 0.0 to 1.0 scale.
	   */
	  private static final float BEEP_VOLUME = 0.1F;
	  private static final long VIBRATE_MS = 200L;
	  private CaptureActivityHandler captureHandler;
	  private String characterSet;
	  private boolean hasSurface;
	  private InactivityTimer inactivityTimer;
	  private MediaPlayer mediaPlayer;
	  /**
	   * Rewinds the beep after each play so the next start() begins at the start.
	   */
	  private final MediaPlayer.OnCompletionListener onCompletionListener = new SeekToStartListener(this);
	  /**
	   * Package-visible so BindRunnable can read the uid and write the bind flags; set in
	   * onCreate.
	   */
	  SharedPreferences preferences;
	  private boolean playBeep;
	  private TextView resultView;
	  private ViewfinderView viewfinder;
	  private boolean vibrate;
	  private Vector<BarcodeFormat> formats;
    /**
     * Themed wrapper of this activity, used for preferences, the empty-id toast and by
     * BindRunnable for SportDataDao.
     */
    Context context;
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_camera_scan);
	    ActionBarHelper actionBar = new ActionBarHelper(this, new FinishClickListener(this),null);
	    actionBar.setLeftIconResource(R.drawable.left);
	    actionBar.setTitleResource(R.string.scanning);
	    // Runs before onResume, where initCamera and onPause use CameraManager.getInstance().
	    CameraManager.init(getApplication());
	    this.viewfinder = ((ViewfinderView)findViewById(R.id.viewfinder_view));
	      this.context = AppUtils.wrapThemeContext(this);
	 	 this.preferences = Preferences.getSharedPrefs(this.context);
	 	 this.resultView = ((TextView)findViewById(R.id.txtResult));
	    // Starts false so the first onResume registers for surfaceCreated instead of opening the
	    // camera.
	    this.hasSurface = false;
	    this.inactivityTimer = new InactivityTimer(this);
	  }

	  @Override
	  protected void onPause()
	  {
	    super.onPause();
	    if (this.captureHandler != null)
	    {
	      this.captureHandler.quit();
	      // Nulled so initCamera builds a fresh handler after the next resume.
	      this.captureHandler = null;
	    }
	    CameraManager.getInstance().closeDriver();
	  }

	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    SurfaceHolder surfaceHolder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();
	    // If the surface outlived the pause, the camera opens now; otherwise surfaceCreated opens
	    // it.
	    if (this.hasSurface)
	      initCamera(surfaceHolder);
	    else
	    {
	      surfaceHolder.addCallback(this);
	      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    }
	    this.formats = null;
	    this.characterSet = null;
	    this.playBeep = true;
	    // Silent and vibrate modes turn the beep off.
	    if (((AudioManager)getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
	      this.playBeep = false;
	    // Runs after playBeep is decided, so no player is built while the ringer is silent or on
	    // vibrate.
	    initBeepSound();
	    this.vibrate = true;
	  }

	  @Override
	  public void drawViewfinder()
	  {
	    this.viewfinder.clearResultBitmap();
	  }

	  @Override
	  public ViewfinderView getViewfinderView()
	  {
	    return this.viewfinder;
	  }

	  @Override
	  public Handler getHandler()
	  {
	    return this.captureHandler;
	  }

	  @Override
	  protected void onDestroy()
	  {
	    this.inactivityTimer.shutdown();
	    super.onDestroy();
	  }

	  @Override
	  public void handleDecode(Result scanResult, Bitmap barcode)
	  {
	    // Reports the decode to inactivityTimer before the result is handled.
	    this.inactivityTimer.onActivity();
	    this.viewfinder.setResultBitmap(barcode);
	    playBeepAndVibrate();
	    this.resultView.setText(scanResult.getBarcodeFormat().toString() + ":" + scanResult.getText());
	    System.out.println(scanResult.getBarcodeFormat().toString() + ":" + scanResult.getText());
	    
		   // The first match wins. Text containing "?did=" is never treated as uid or groupid.
		   if(scanResult.getText().contains("?did="))
		    {
		    	// Binding happens only when the launching intent has the extra did equal to "1".
		    	// For "x?did=AB12" with that extra, bindDevice runs; without it, the caller
		    	// receives code 20 and the full scanned text.
		    	if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("did") && getIntent().getStringExtra("did").equals("1"))
		    	{
		    		bindDevice(scanResult);
		    	}
		    	else{
		    		Intent devIntent=new Intent();
		    		devIntent.putExtra("did", scanResult.getText());
		    		DeviceBindScanActivity.this.setResult(20, devIntent);
		    	}
		    }
		    else  if(scanResult.getText().contains("uid"))
		    {
		    	Intent friendIntent=new Intent("com.android.mmj.sports.scanfriend");
		    	friendIntent.putExtra("uid",scanResult.getText());
		    	this.sendBroadcast(friendIntent);
		    }
		    else if(scanResult.getText().contains("groupid"))
		    {
		    	Intent groupIntent=new Intent("com.android.mmj.sports.scan.group");
		    	groupIntent.putExtra("groupid", scanResult.getText());
		    	System.out.println("groupid:"+scanResult.getText());
		    	this.sendBroadcast(groupIntent);
		    }
		    else
 		   {
	    	Toast.makeText(getApplicationContext(), getString(R.string.scan_code_error),
                    Toast.LENGTH_SHORT).show();
	    }
		   // Reached on every branch. On the bind path it runs while BindRunnable is still working
		   // in the background.
		   finish();
	  }
	  
	  private void bindDevice(Result scanResult){
		  
	    String result = scanResult.getText(); 
	    // the device id starts five characters after '?'
	    String deviceId = result.substring(result.indexOf("?")+5,result.length());
	    // Empty when the text ends right after "?did=", so no thread is started.
	    if(deviceId.isEmpty()){
	    	 Toast.makeText(context, getString(R.string.device_null), Toast.LENGTH_SHORT).show();
	    }
	    else{
	    	new Thread(new BindRunnable(this,deviceId)).start();
	      
	    }
	  }

	  private void initBeepSound()
	  {
	    // The player is built once and reused across resumes while it stays non-null.
	    if ((this.playBeep) && (this.mediaPlayer == null))
	    {
	      // STREAM_MUSIC, the same stream the player uses below.
	      setVolumeControlStream(AudioManager.STREAM_MUSIC);
	      this.mediaPlayer = new MediaPlayer();
	      this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	      this.mediaPlayer.setOnCompletionListener(this.onCompletionListener);
	      AssetFileDescriptor beepDescriptor = getResources().openRawResourceFd(R.raw.beep);
	      try
	      {
	        this.mediaPlayer.setDataSource(beepDescriptor.getFileDescriptor(), beepDescriptor.getStartOffset(), beepDescriptor.getLength());
	        // The descriptor is closed once setDataSource has taken it.
	        beepDescriptor.close();
	        this.mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
	        this.mediaPlayer.prepare();
	        return;
	      }
	      catch (IOException e)
	      {
	        // With no player, playBeepAndVibrate skips the beep but still vibrates.
	        this.mediaPlayer = null;
	      }
	    }
	  }

	  private void initCamera(SurfaceHolder surfaceHolder)
	  {
	    try {
	      CameraManager.getInstance().openDriver(surfaceHolder);
	      // Reuses an existing handler; only onPause clears it.
	      if (this.captureHandler == null)
	        this.captureHandler = new CaptureActivityHandler(this, this.formats, this.characterSet);
	    } catch (IOException | RuntimeException e) {
	    }

	  }

	  private void playBeepAndVibrate()
	  {
	    if ((this.playBeep) && (this.mediaPlayer != null))
	      this.mediaPlayer.start();
	    if (this.vibrate)
	      ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MS);
	  }

	  @Override
	  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	  {
	  }

	  @Override
	  public void surfaceCreated(SurfaceHolder holder)
	  {
	    // Ensures one initCamera per surface even if the callback repeats.
	    if (!this.hasSurface)
	    {
	      this.hasSurface = true;
	      initCamera(holder);
	    }
	  }

	  @Override
	  public void surfaceDestroyed(SurfaceHolder holder)
	  {
	    // The next onResume then waits for surfaceCreated instead of opening the camera on a dead
	    // surface.
	    this.hasSurface = false;
	  }
		/**
		 * Public with a View parameter, the signature a layout onClick attribute needs.
		 */
		public void btnmainright(View v){
			finish();
		}
		@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back finishes the screen directly and consumes the key event; other keys fall through.
		  if(keyCode==KeyEvent.KEYCODE_BACK){
		   finish();
		   return true;
		  }
		  return super.onKeyDown(keyCode, event);
		 }

	}
