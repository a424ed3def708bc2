/*
 * Umeng authorization listener for third-party sign-in on LoginActivity. Start, error and cancel
 * only show toasts. On completion, the bundle must carry a non-empty openid before
 * addThirdPartyData is called with the platform.
 */
package com.android.mmj.sports.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {
       final LoginActivity activity;

       ThirdPartyAuthListener(LoginActivity activity) {
           this.activity = activity;
       }

       @Override
       public void onStart(SHARE_MEDIA share_media) {
           Toast.makeText(activity, activity.getString(R.string.start_authorization), Toast.LENGTH_SHORT).show();
       }

       @Override
       public void onError(SocializeException e, SHARE_MEDIA share_media) {
           Toast.makeText(activity, activity.getString(R.string.failed_authorization), Toast.LENGTH_SHORT).show();
       }

       @Override
       public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
           // TextUtils.isEmpty covers both a missing openid and an empty one, and either is
           // treated as a failed authorization.
           String openId = bundle.getString("openid");
           if (!TextUtils.isEmpty(openId)) {
               activity.addThirdPartyData(share_media);
           } else {
               Toast.makeText(activity, activity.getString(R.string.failed_authorization), Toast.LENGTH_SHORT).show();
           }
       }

       @Override
       public void onCancel(SHARE_MEDIA share_media) {
           Toast.makeText(activity, activity.getString(R.string.cancel_authorization), Toast.LENGTH_SHORT).show();
       }
   }
