/*
 * Sends a form-encoded POST on its own background thread, one thread per call, and reports on the
 * main thread. It calls doSucess with the whole body for a readable HTTP 200 reply, and doFailure
 * with an error text and a code in every other case.
 */
package com.dralevex.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpUtils {
	/**
	 * 子线程表单 POST，主线程回调
	 */
	public static void doPost(final String url, final Map<String, String> params, final HttpCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				String error;
				int code = -1;
				try {
					String body = "";
					for (Map.Entry<String, String> entry : params.entrySet()) {
						// Only values are URL-encoded in UTF-8, so {guid: "a b"} gives "guid=a+b",
						// and an empty map sends an empty body.
						body += (body.isEmpty() ? "" : "&") + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.getBytes("UTF-8"));
					code = conn.getResponseCode();
					error = conn.getResponseMessage();
					if (code == HttpURLConnection.HTTP_OK) {
						// An empty 200 body makes next throw, so doFailure gets the exception text
						// with code 200. A non-200 reply gives its status message and code, and a
						// failure before any response gives code -1.
						result = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
					}
				} catch (Exception e) {
					error = e.toString();
				}
				final String finalResult = result;
				final String finalError = error;
				final int finalCode = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (finalResult != null) {
							callBack.doSucess(finalResult);
						} else {
							callBack.doFailure(finalError, finalCode);
						}
					}
				});
			}
		}).start();
	}
}
