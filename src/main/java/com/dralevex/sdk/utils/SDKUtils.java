/*
 * Reads the MULTISDK_APPID meta-data of the activity's own package into a new ChannelConfigInfo.
 */
package com.dralevex.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class SDKUtils {
	public static ChannelConfigInfo getChannelConfigInfo(Activity activity) {
		ChannelConfigInfo info = new ChannelConfigInfo();
		try {
			Object appid = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("MULTISDK_APPID");
			// A missing key becomes the text "null"; if the package lookup fails, appid stays
			// unset.
			info.setAppid(String.valueOf(appid));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}
}
