/*
 * Holds the app id that SDKUtils reads from manifest meta-data.
 */
package com.dralevex.sdk.utils;

public class ChannelConfigInfo {
	private String appid;

	public String getAppid() { return appid; }
	public void setAppid(String appid) { this.appid = appid; }
}
