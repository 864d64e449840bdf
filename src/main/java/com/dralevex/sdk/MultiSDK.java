/*
 * Sits between the game and SDKAdpater as a lazily created singleton. It holds the game's
 * ISDKListener and the current UserInfo, and passes each init, login, logout, pay and exit result
 * on to that listener. Channel config and extra functions are read from, or handed to,
 * SDKAdpater's own singleton. Call setListener before any result arrives, because every on* method
 * quietly drops its event while no listener is set.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISDKListener;
import com.dralevex.sdk.utils.ChannelConfigInfo;

public class MultiSDK {
	/**
	 * Created on the first getInstance call and never reset in this class, so the listener and the
	 * user last as long as the process.
	 */
	private static MultiSDK multiSDK;
	private ISDKListener listener;
	private UserInfo userInfo;
	private boolean isSupportExitDialog;

	public static MultiSDK getInstance() {
		if (multiSDK == null) {
			multiSDK = new MultiSDK();
		}
		return multiSDK;
	}

	public void setListener(ISDKListener listener) {
		this.listener = listener;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setIsSupportExitDialog(boolean isSupportExitDialog) {
		this.isSupportExitDialog = isSupportExitDialog;
	}

	public ChannelConfigInfo getClientParamsInfo() {
		return SDKAdpater.getInstance().configInfo;
	}

	public void extendFunction(Activity activity, int funcType, Object data, Object callback) {
		SDKAdpater.getInstance().extendFunction(activity, funcType, data, callback);
	}

	public void onInitSuccess() {
		if (listener != null) listener.onInitSuccess();
	}

	public void onInitFailed(String msg) {
		if (listener != null) listener.onInitFailed(msg);
	}

	public void onLoginSuccess(UserInfo userInfo) {
		// Stored before the listener hears of it, so a listener that calls getUserInfo inside
		// onLoginSuccess already sees the new user.
		this.userInfo = userInfo;
		if (listener != null) listener.onLoginSuccess(userInfo);
	}

	public void onLoginFailed(String msg) {
		if (listener != null) listener.onLoginFailed(msg);
	}

	public void onLogoutSuccess() {
		userInfo = null;
		if (listener != null) listener.onLogoutSuccess();
	}

	public void onPaySuccess(String orderId, String cpOrderId, String ext) {
		if (listener != null) listener.onPaySuccess(orderId, cpOrderId, ext);
	}

	public void onPayFailed(String cpOrderId, String msg) {
		if (listener != null) listener.onPayFailed(cpOrderId, msg);
	}

	public void onPayCancel(String cpOrderId) {
		if (listener != null) listener.onPayCancel(cpOrderId);
	}

	public void onExitSuccess() {
		if (listener != null) listener.onExitSuccess();
	}
}
