/* Stand-in for the share SDK's WeChat callback screen (com.umeng.socialize): there is no WeChat app to answer, so it does nothing. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
