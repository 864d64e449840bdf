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
	 * 在子线程以表单方式 POST，结果回到主线程：HTTP 200 时回调 body，否则回调错误信息和错误码
	 */
	public static void doPost(final String url, final Map<String, String> params, final HttpCallBack callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				String error;
				int code = -1;
				try {
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
					code = conn.getResponseCode();
					error = conn.getResponseMessage();
					if (code == 200) {
						result = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
					}
				} catch (Exception e) {
					error = e.toString();
				}
				final String finalResult = result;
				final String finalError = error;
				final int finalCode = code;
				handler.post(new Runnable() {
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
