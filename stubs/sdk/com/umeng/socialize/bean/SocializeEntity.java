/* Stand-in for the share SDK's entity (com.umeng.socialize): the descriptor a service was made for. */
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
