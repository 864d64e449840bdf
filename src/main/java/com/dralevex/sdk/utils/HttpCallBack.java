/*
 * Outcome of HttpUtils.doPost, always delivered on the main thread.
 */
package com.dralevex.sdk.utils;

public interface HttpCallBack {
	void doSucess(String result);

	void doFailure(String paramException, int errorCode);
}
