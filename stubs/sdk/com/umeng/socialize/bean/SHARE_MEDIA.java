/* Stand-in for the share/sign-in SDK's platform names (com.umeng.socialize). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE
}
