package com.android.mmj.sports.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 用于处理微信响应回调
 */
public class WXEntryActivity extends WXCallbackActivity {

}
