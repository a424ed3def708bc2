/*
 * Health analysis screen that hosts a WebView. onCreate enables JavaScript, zoom controls, DOM
 * storage, a database and an app cache. It then loads a page whose query carries the stored uid (0
 * if none) and the device SDK level, passed through HttpHelper.serverUrl. AnalysisWebViewClient
 * keeps link navigation inside the view, the back key walks its history before closing, and
 * onDestroy clears the cache.
 */
package com.android.mmj.sports.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;

public class HealthyAnasysisActivity  extends BaseActivity{
	ProgressDialog progressDialog;
	private Context context;
	private SharedPreferences prefs;
	private WebView webView;

	

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_analisis);
		context = AppUtils.wrapThemeContext(this);
		ActionBarHelper titleBar = new ActionBarHelper(this,new HealthyAnalysisCloseListener(this),null);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		
        titleBar.setTitleResource(R.string.health_analysis);
        titleBar.setLeftIconResource(R.drawable.left);
        
        webView = (WebView) findViewById(R.id.web);
        
        
      
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript 
        webSettings.setBuiltInZoomControls(true); //显示缩放工具
        webSettings.setDomStorageEnabled(true);
        // 启用数据库
         webSettings.setAppCacheMaxSize(1024*1024*8);
         webSettings.setDatabaseEnabled(true);
        // The app cache is capped above at 8 MB (1024*1024*8 = 8,388,608 bytes) and kept in a
        // private directory from getDir.
        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        // 启用缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Because of LOAD_CACHE_ELSE_NETWORK, a cached copy is used even if expired, and the
        // network is used only on a miss.
        webView.loadUrl(com.android.mmj.util.HttpHelper.serverUrl("http://203.0.113.10:8012?uid="+prefs.getInt("uid", 0)+"&sdk="+Build.VERSION.SDK_INT));
        webView.setWebViewClient(new AnalysisWebViewClient()); 
	 	}




	/**
	 * WebView可回退时回退,否则关闭界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Only the back key is acted on: a history step reports it as consumed, while the
		// finishing branch and all other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		}  else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = false;
		}

		return handled;
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearWebCache();
	}
	public void clearWebCache() {
		if (webView != null) {
			// clearCache(true) also removes the cached files on disk, not just memory.
			webView.clearCache(true);
		}
	}

	/**
	 * Web视图
	 */
	private class AnalysisWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of passing it to another app.
			view.loadUrl(url);
			return true;
		}
	}


	
	
 	

}
