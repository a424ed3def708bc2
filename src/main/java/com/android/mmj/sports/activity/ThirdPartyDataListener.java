/*
 * Receives the profile Umeng returns after third-party authorization and hands it to
 * LoginActivity. It shows a loading dialog and copies the platform's nickname, gender, avatar,
 * token and ids into activity fields. It then normalizes gender to "1" or "0", sets loginType and
 * starts the matching login. A non-200 status or null data posts message 2, the login-failure
 * toast.
 */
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
           // Only status 200 with non-null data is handled as a result; any other status, for
           // example 404, goes to the else branch.
           if (status == 200 && data != null) {
               activity.loadingDialog = AppUtils.createLoadingDialog(activity, false, activity.getString(R.string.logining), null);

               if (platform.name().equals("SINA")) {
                   activity.platformName = "SinaWeibo_";
                   activity.handler.obtainMessage(2).sendToTarget(); // no log-in is made with a Sina sign-in
               } else if (platform.name().equals("QZONE")) {
                   activity.platformName = "QZONE";
                   activity.platformNick = (String) data.get("screen_name");
                   activity.platformSex = (String) data.get("gender");
                   // QZONE gives gender as localized text, so it is compared with the male and
                   // female strings. The male string becomes "1", the female string becomes "0",
                   // and any other text is kept unchanged.
                   if (activity.platformSex.equals(activity.getString(R.string.male))) {
                       activity.platformSex = "1";
                   } else if (activity.platformSex.equals(activity.getString(R.string.female))) {
                       activity.platformSex = "0";
                   }
                   activity.platformImage = (String) data.get("profile_image_url");
                   activity.accessToken = (String) data.get("access_token");
                   activity.verified = (String) data.get("verified");
                   activity.openId = (String) data.get("openid");
                   // Values 3 and 4 end up as LoginSource when LoginHandler's case 11 completes
                   // the login.
                   activity.loginType = 3;
                   activity.startQqLogin();
               } else if (platform.name().equals("WEIXIN")) {
                   activity.platformName = "WEIXIN_";
                   activity.platformNick = (String) data.get("nickname");
                   // String.valueOf accepts either a number or a string. "2" becomes "0", and
                   // everything else becomes "1", including "1" and the text "null" for a missing
                   // value.
                   activity.platformSex = String.valueOf(data.get("sex"));
                   if (activity.platformSex.equals("1")) {
                       activity.platformSex = "1";
                   } else if (activity.platformSex.equals("2")) {
                       activity.platformSex = "0";
                   } else {
                       activity.platformSex = "1";
                   }
                   activity.platformImage = (String) data.get("headimgurl");
                   activity.accessToken = (String) data.get("access_token");
                   activity.verified = (String) data.get("verified");
                   activity.openId = (String) data.get("openid");
                   activity.unionId = (String) data.get("unionid");
                   activity.platformCity = (String) data.get("city");
                   activity.platformProvince = (String) data.get("province");
                   activity.loginType = 4;
                   activity.startWeixinLogin();
               }
           } else {
               activity.handler.obtainMessage(2).sendToTarget();
           }
       }

       @Override
       public void onStart() {

       }
   }
