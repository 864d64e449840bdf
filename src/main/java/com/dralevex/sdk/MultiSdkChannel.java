/*
 * Checks a channel login with the platform server. It posts the given form fields to a login URL
 * built from the configured app id, and turns a JSON reply with code 0 into a UserInfo that it
 * hands to the callback.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.utils.HttpCallBack;
import com.dralevex.sdk.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSdkChannel {
	private static MultiSdkChannel channel;

	public static MultiSdkChannel getInstance() {
		if (channel == null) {
			channel = new MultiSdkChannel();
		}
		return channel;
	}

	public void sdkLogin(Map<String, String> map, Activity activity, final IApiCallback callback) {
		String gid_8u = MultiSDK.getInstance().getClientParamsInfo().getAppid();
		String loginurl = "https://api.paysign.example/api_app/api_check_login/agent/xyouxi/8u_gid/"+gid_8u+"/8u_sdk_id/1032/";
		HttpUtils.doPost(loginurl, map, new HttpCallBack() {
			@Override
			public void doSucess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// Only the success path reaches the callback; every failure goes straight to
					// MultiSDK.onLoginFailed, so the caller never hears of it.
					if (json.getInt("code") == 0) {
						UserInfo info = new UserInfo();
						info.setUid(json.getJSONObject("data").getString("uid"));
						callback.doSucess(info);
					} else {
						MultiSDK.getInstance().onLoginFailed(json.optString("msg"));
					}
				} catch (JSONException e) {
					// Also reached when code is 0 but data or uid is missing from the reply.
					MultiSDK.getInstance().onLoginFailed("登录验证异常！");
				}
			}

			@Override
			public void doFailure(String paramException, int errorCode) {
				MultiSDK.getInstance().onLoginFailed(paramException);
			}
		});
	}
}
