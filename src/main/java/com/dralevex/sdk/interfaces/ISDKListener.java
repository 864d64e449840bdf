/*
 * Game-side receiver of the results MultiSDK passes on, one method per event; nothing reaches it
 * while no listener is set.
 */
package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.UserInfo;

public interface ISDKListener {
	void onInitSuccess();
	void onInitFailed(String msg);
	void onLoginSuccess(UserInfo userInfo);
	void onLoginFailed(String msg);
	void onLogoutSuccess();
	void onPaySuccess(String orderId, String cpOrderId, String ext);
	void onPayFailed(String cpOrderId, String msg);
	void onPayCancel(String cpOrderId);
	void onExitSuccess();
}
