package com.android.mmj.sports.activity;

import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ThirdPartyDataListener implements SocializeListeners.UMDataListener {
       final LoginActivity activity;
       private final SHARE_MEDIA platform;

       ThirdPartyDataListener(LoginActivity activity, SHARE_MEDIA platform) {
           this.activity = activity;
           this.platform = platform;
       }

       @Override
       public void onComplete(int status, Map<String, Object> data) {
           if (status == 200 && data != null) {
               activity.loadingDialog = AppUtils.createLoadingDialog(activity, false, activity.getString(R.string.logining), null);

               if (platform.name().equals("SINA")) {
                   activity.pendingPwd = "SinaWeibo_";
                   activity.handler.obtainMessage(2).sendToTarget(); // no log-in is made with a Sina sign-in
               } else if (platform.name().equals("QZONE")) {
                   activity.pendingPwd = "QZONE";
                   activity.pendingSex = (String) data.get("screen_name");
                   activity.pendingHeight = (String) data.get("gender");
                   if (activity.pendingHeight.equals(activity.getString(R.string.male))) {
                       activity.pendingHeight = "1";
                   } else if (activity.pendingHeight.equals(activity.getString(R.string.female))) {
                       activity.pendingHeight = "0";
                   }
                   activity.pendingPhone = (String) data.get("profile_image_url");
                   activity.pendingEmail = (String) data.get("access_token");
                   activity.pendingProvince = (String) data.get("verified");
                   activity.pendingCity = (String) data.get("openid");
                   activity.loginType = 3;
                   activity.startAuthTask();
               } else if (platform.name().equals("WEIXIN")) {
                   activity.pendingPwd = "WEIXIN_";
                   activity.pendingSex = (String) data.get("nickname");
                   activity.pendingHeight = String.valueOf(data.get("sex"));
                   if (activity.pendingHeight.equals("1")) {
                       activity.pendingHeight = "1";
                   } else if (activity.pendingHeight.equals("2")) {
                       activity.pendingHeight = "0";
                   } else {
                       activity.pendingHeight = "1";
                   }
                   activity.pendingPhone = (String) data.get("headimgurl");
                   activity.pendingEmail = (String) data.get("access_token");
                   activity.pendingProvince = (String) data.get("verified");
                   activity.pendingCity = (String) data.get("openid");
                   activity.pendingQq = (String) data.get("unionid");
                   activity.pendingWeixin = (String) data.get("city");
                   activity.pendingToken = (String) data.get("province");
                   activity.loginType = 4;
                   activity.startProfileTask();
               }
           } else {
               activity.handler.obtainMessage(2).sendToTarget();
           }
       }

       @Override
       public void onStart() {

       }
   }
