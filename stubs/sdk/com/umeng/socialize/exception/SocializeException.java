/* Stand-in for the share/sign-in SDK's error (com.umeng.socialize). */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	public SocializeException(String message) {
		super(message);
	}
}
