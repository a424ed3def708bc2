/* Stand-in for the share/sign-in SDK's entry point (com.umeng.socialize). */
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}
