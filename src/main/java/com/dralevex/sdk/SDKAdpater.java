/*
 * Adapts one third-party payment and login SDK (BstSDKManager) to the MultiSDK callback interface.
 * init stores the activity and channel config, and starts the SDK once isOnCreate is set. A single
 * GCallback then forwards init, login, logout, recharge and exit events to MultiSDK. Login success
 * first goes through server verification in sdkLogin. pay asks a signing endpoint for a sign and
 * timestamp, then opens the SDK recharge window. Fields written by pay (orderId, cpOrderId, ext)
 * and by login (uid) are read later by the asynchronous callbacks, so they always reflect the most
 * recent call.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.units.BstConfig;
import com.bstsdk.usrcck.units.GCallback;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.HttpCallBack;
import com.dralevex.sdk.utils.HttpUtils;
import com.dralevex.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: every entry point goes through getInstance, so the callback fields below are shared
 * by all callers.
 */
public class SDKAdpater {
	private static SDKAdpater adpater;
	public static boolean isOnCreate = false;
	public static boolean isInitCalled = false;
	private boolean isInit = false;
	/**
	 * Created with the instance, so it posts to the looper of the thread that first calls
	 * getInstance; login's delayed retry runs there.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Empty until sdk_login_success fires; pay sends it as "uid" to the signing server, so a pay
	 * before login sends an empty uid.
	 */
	String uid = "";
	/**
	 * Written by pay and read by the recharge callbacks, so a second pay before the first
	 * completes makes both report the second order's ids.
	 */
	private String orderId;
	private String cpOrderId;
	private String ext;
	public static SDKAdpater getInstance() {
		if (adpater == null) {
			adpater = new SDKAdpater();
		}
		return adpater;
	}

	ChannelConfigInfo configInfo;
	Activity mContext;

	/**
	 * The SDK is started here only when isOnCreate is already true; otherwise this call only
	 * records isInitCalled and loads the config.
	 */
	public void init(final Activity activity) {
		Log.i("MultiSDK", "外部调用初始化====");
		this.mContext = activity;
        MultiSDK.getInstance().setIsSupportExitDialog(true);
		configInfo = SDKUtils.getChannelConfigInfo(activity);
		SDKAdpater.isInitCalled = true;
		if (SDKAdpater.isOnCreate) {
		initOutSDk(activity);
		}
	}

	public void initOutSDk(Activity activity) {
		// This one callback object receives every SDK event for the process lifetime, so its
		// handlers read the adapter's current fields rather than values captured at init time.
		BstSDKManager.getInstance().init(activity, new GCallback() {
			@Override
			public void sdk_init_success() {
				Log.i("MultiSDK", "初始化成功");
				// login checks this flag to decide whether the login window can open at once.
				isInit = true;
				MultiSDK.getInstance().onInitSuccess();
			}

			@Override
			public void sdk_init_fail() {
				Log.i("MultiSDK", "初始化失败");
				MultiSDK.getInstance().onInitFailed("初始化失败！");
			}

			@Override
			public void sdk_login_success(String user_id) {
				Log.i("MultiSDK", "登录成功" + user_id);
				uid = user_id;
				Log.i("MultiSDK", "登陆成功：,user_id:" + user_id);
				// guid：玩家唯一标识
				Map<String, String> map = new HashMap<String, String>();
				map.put("guid", uid);
				// The raw SDK uid is not reported directly; sdkLogin verifies it with the server
				// first and only then calls onLoginSuccess.
				sdkLogin(map, activity);
			}

			@Override
			public void sdk_recharge_success(String json) {
				Log.i("MultiSDK", "充值成功 info:" + json);
				// Reports the ids saved by the latest pay call, not ids parsed from the json
				// argument.
				MultiSDK.getInstance().onPaySuccess(orderId, cpOrderId, ext);
			}

			@Override
			public void sdk_login_fail(int code, String reason) {
				Log.i("MultiSDK", "登陆失败：code：" + code + ",reason:" + reason);
				MultiSDK.getInstance().onLoginFailed(reason);
			}

			@Override
			public void sdk_logout() {
				Log.i("MultiSDK", "注销登录：onLogoutSuccess");
				MultiSDK.getInstance().onLogoutSuccess();
			}

			@Override
			public void sdk_recharge_fail(int code, String reason) {
				Log.i("MultiSDK", "支付失败：code:" + code + " ,reason:" + reason);
				MultiSDK.getInstance().onPayFailed(cpOrderId, reason);
			}

			@Override
			public void show_sdk_webview() {

			}

			@Override
			public void show_sdk_webview_width(int radio) {

			}

			@Override
			public void js_create_order_success_callback(String json) {

			}

			@Override
			public void close_sdk_rechargewindow() {
				Log.i("MultiSDK", "取消支付！");
				MultiSDK.getInstance().onPayCancel(cpOrderId);
			}

			@Override
			public void hide_sdk_loginwindow() {

			}

			@Override
			public void show_float_view(String isShow) {

			}

			@Override
			public void exit_app() {
				// Notifies MultiSDK before System.exit, because nothing after System.exit runs.
				MultiSDK.getInstance().onExitSuccess();
				System.exit(0);
			}

            @Override
            public void relogin() {
                BstSDKManager.getInstance().SdkLogout();
            }
        });
	}

	public void login(final Activity activity) {
		Log.i("MultiSDK", "外部调用登录====");
		// If init has not finished, a single retry is scheduled after 2000 ms; if the flag is
		// still false then, only a toast is shown and no login event is reported.
		if(isInit){
			BstSDKManager.getInstance().SdkShowLogin();
		}else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(isInit){

					BstSDKManager.getInstance().SdkShowLogin();
				}else{
						Toast.makeText(activity, "请先初始化！", Toast.LENGTH_SHORT).show();
					}
				}
			},2*1000);
		}
	}

	public void pay(OrderInfo orderInfo, final Activity activity) {
		// Rounds the money to two decimals for the SDK order, e.g. "6.5" gives 650 and then 6.5; a
		// null or non-numeric money string throws here before any request is made.
		double amount = Math.round(Float.parseFloat(orderInfo.getMoney()) * 100) / 100.0;
		final String productName = orderInfo.getProductName();
		final String serverId = orderInfo.getServerId();
		String serverName = orderInfo.getServerName();
		String roleId = orderInfo.getRoleId();
		orderId = orderInfo.getOrderId();
		final String productId = orderInfo.getProductId();
		String productDesc;
		if (orderInfo.getProductDesc() != null) {
		 productDesc = orderInfo.getProductDesc();
		}else{
			 productDesc = "无";
		}

		String roleName = orderInfo.getRoleName();
		String roleLevel;
		if (orderInfo.getRoleLevel() != null) {
			roleLevel = orderInfo.getRoleLevel();
		}else{
			roleLevel = "0";
		}
		// Stored for the asynchronous pay callbacks, which report success, failure and cancel by
		// this id.
		cpOrderId = orderInfo.getCpOrderId();
		ext = orderInfo.getExtString();

		// The SDK recharge call needs role data, but OrderInfo carries only server and role
		// identity and level, so the remaining fields get fixed placeholder values.
		GameRoleData info = new GameRoleData();
		info.setServerId(serverId);
		info.setServerName(serverName);
		info.setRoleId(roleId);
		info.setRoleName(roleName);
		info.setRoleLevel(roleLevel);
		info.setRoleBalance("0");
		info.setPartyRoleId("0");
		info.setRolePower("0");
		info.setVipLevel("0");
		info.setRoleGender("男");
		info.setPartyName("无");
		info.setProfessionId("0");
		info.setProfession("无");
		info.setFriendList("[]");
		info.setEventName("4");// 玩家上报类型
		// Stays 0 when the count string is missing or not an integer, because the parse exception
		// is only printed.
		int count = 0;
		try {
			count = Integer.parseInt(orderInfo.getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}

        // The MultiSDK appid is placed in the signing URL path, so each game gets its sign from
        // its own path.
        String gid_8u = MultiSDK.getInstance().getClientParamsInfo().getAppid();

		String signurl = "https://api.paysign.example/api_app/api_get_pre_pay_sign/agent/xyouxi/8u_gid/"+gid_8u+"/8u_sdk_id/1032/";
		// The amount in cents for the sign request, e.g. "0.1" becomes 0.1f*100, which is about
		// 10.0000001 and rounds to 10.
		int amountInt = Math.round(Float.parseFloat(orderInfo.getMoney()) * 100);
		Map<String, String> map = new HashMap<String, String>();
		map.put("amount", amountInt + "");//单位分
		map.put("app_id", BstConfig.APP_ID);//游戏id
		map.put("cporder", orderId);
		map.put("uid", uid);//游戏用户id
		final int finalCount = count;
		// The recharge window opens only after the server returns code 0 with a sign and
		// timestamp; any other outcome reports onPayFailed with cpOrderId.
		HttpUtils.doPost(signurl, map, new HttpCallBack() {
			@Override
			public void doSucess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// A nonzero code is shown to the player and passed on with the server's msg; a
					// missing msg throws JSONException and ends in the generic failure below.
					if (code == 0) {
						JSONObject joData = json.getJSONObject("data");
						String game_sign = joData.optString("sign");
						String timestamp = joData.optString("timestamp");
						com.bstsdk.usrcck.model.OrderInfo oInfo = new com.bstsdk.usrcck.model.OrderInfo();
						oInfo.setCpOrderID(orderId);
						oInfo.setAmount(amount);
						oInfo.setCount(finalCount);
						oInfo.setGoodsID(productId);
						oInfo.setGoodsName(productName);
						oInfo.setGoodsDesc(productDesc);//商品描述
						oInfo.setExtrasParams("");
						// The sign and timestamp from the server are passed unchanged to the SDK,
						// which finishes the payment and later fires sdk_recharge_success,
						// close_sdk_rechargewindow or sdk_recharge_fail.
						BstSDKManager.getInstance().SdkShowRecharge(info, oInfo, timestamp, game_sign);
					} else {
						String msg = json.getString("msg");
						Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
						MultiSDK.getInstance().onPayFailed(cpOrderId, msg);
						Log.e("MultiSDK", "支付失败====msg:" + msg);
					}
				} catch (JSONException e) {
					MultiSDK.getInstance().onPayFailed(cpOrderId, "请求预支付异常！");
					Log.e("MultiSDK", "支付失败====请求预支付异常！");
					e.printStackTrace();
				}
			}

			@Override
			public void doFailure(final String paramException, final int errorCode) {
				Log.e("MultiSDK", "支付失败:" + paramException + "  errorCode:" + errorCode);
				// Network or HTTP failures report the exception text as the reason, with cpOrderId
				// as in the other failure paths.
				MultiSDK.getInstance().onPayFailed(cpOrderId, paramException);
			}
		});
	}

	/**
	 * Fills every null role field with a default so the SDK always gets a complete GameRoleData;
	 * timestamps default to the current epoch seconds.
	 */
	public void setRoleInfo(RoleInfo info, int type, Activity activity) {
		String serverId = info.getServerId();
		String serverName = info.getServerName();
		String roleId = info.getRoleId();
		String roleName = info.getRoleName();
		String roleLevel;
		String vip;
		String gender;
		String professionId;
		String professionName;
		String partyId;
		String partyName;
		String partyRoleId;
		String balance;
		String createTime;
		String levelupTime;
		String fightValue;
		String friendList;

		if (info.getRoleLevel() != null) {
			roleLevel = info.getRoleLevel();
		}else{
			roleLevel = "0";
		}
		if (info.getVip() != null) {
			vip = info.getVip();
		}else{
			vip = "0";
		}
		if (info.getGender() != null) {
			gender = info.getGender();//1.男。 2.女
		}else{
			gender = "0";
		}
		if (info.getProfessionId() != null) {
			professionId = info.getProfessionId();
		}else{
			professionId = "0";
		}
		if (info.getProfession() != null) {
			professionName  = info.getProfession();
		}else{
			professionName = "无";
		}
		if (info.getPartyId() != null) {
			partyId = info.getPartyId();
		}else{
			partyId = "0";
		}
		if (info.getPartyName() != null) {
			partyName = info.getPartyName();
		}else{
			partyName = "无";
		}
		if (info.getPartyRoleId() != null) {
			partyRoleId = info.getPartyRoleId();
		}else{
			partyRoleId = "0";
		}
		if (info.getMoneyNum() != null) {
			balance = info.getMoneyNum();
		}else{
			balance = "0";
		}
		if (info.getRoleCreateTime() != null) {
			createTime = info.getRoleCreateTime();
		}else{
			createTime = String.valueOf(System.currentTimeMillis() / 1000l);
		}
		if (info.getRoleLevelTime() != null) {
			levelupTime = info.getRoleLevelTime();
		}else{
			levelupTime = String.valueOf(System.currentTimeMillis() / 1000l);
		}
		if (info.getFightValue() != null) {
			fightValue = info.getFightValue();
		}else{
			fightValue = "0";
		}
		if (info.getFriendList() != null) {
			friendList = info.getFriendList();
		}else{
			friendList = "[]";
		}

		GameRoleData gameRoleInfo = new GameRoleData();
		gameRoleInfo.setServerId(serverId);
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setRoleId(roleId);
		gameRoleInfo.setRoleName(roleName);
		gameRoleInfo.setRoleLevel(roleLevel);
		gameRoleInfo.setRoleBalance(balance);
		gameRoleInfo.setPartyRoleId(partyRoleId);
		gameRoleInfo.setRolePower(fightValue);
		gameRoleInfo.setVipLevel(vip);
		// Only "1" becomes 男; any other value, including the default "0", becomes 女.
		gameRoleInfo.setRoleGender("1".equals(gender)?"男":"女");
		gameRoleInfo.setPartyName(partyName);
		gameRoleInfo.setProfessionId(professionId);
		gameRoleInfo.setProfession(professionName);
		gameRoleInfo.setFriendList(friendList);

		// 上报类型转换为渠道事件编号
		if (type == 2) {
			// Maps MultiSDK report types to channel event codes: 2 to "2", 3 to "1", 4 to "3", and
			// anything else to "0"; pay uses "4" for its own role data.
			gameRoleInfo.setEventName("2");
		} else if (type == 3) {
			gameRoleInfo.setEventName("1");
		} else if (type == 4) {
			gameRoleInfo.setEventName("3");
		} else {
			gameRoleInfo.setEventName("0"); 
		}

		BstSDKManager.getInstance().SdkUploadGameRoleInfo(gameRoleInfo);
	}

	public void logout(Activity activity) {
		Log.i("MultiSDK", "外部调用登出====");
		BstSDKManager.getInstance().SdkLogout();
	}

	/**
	 * Switching accounts is done only through SDK logout, so the game sees sdk_logout and must
	 * start a new login.
	 */
	public void switchAccount(Activity activity) {
		BstSDKManager.getInstance().SdkLogout();
	}

	public void showFloatWindow(Activity activity) {
		BstSDKManager.getInstance().showFloat(true);
	}

	public void hideFloatWindow(Activity activity) {
		BstSDKManager.getInstance().showFloat(false);
	}

	public void exit(Activity activity) {
        Log.i("MultiSDK", "调用退出接口====");
        // Passes exit to the SDK's back-press handling; the process ends only if the SDK later
        // fires exit_app.
        BstSDKManager.getInstance().onBackPressed();
	}

	/**
	 * Reports success at once with fixed values (age 20, real-name verified, resume allowed) and
	 * makes no request; the uid comes from MultiSDK's stored user info.
	 */
	public void fcm(IFcmCallback fcmCallback, Activity activity) {
		FcmInfo fcmInfo = new FcmInfo();
		fcmInfo.setAge(20);
		fcmInfo.setExt("");
		fcmInfo.setRealName(true);
		fcmInfo.setResumeGame(true);
		fcmInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
		fcmCallback.onSuccess(fcmInfo);
	}

	/**
	 * 扩展方法
	 */
	protected void extendFunction(Activity activity, int funcType, Object data, Object callback) {
		Toast.makeText(activity, "不支持该功能", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 向服务器验证Token
	 */
	private void sdkLogin(Map<String, String> map, Activity activity) {
		// Sends the guid map to the channel server for verification; only the success path is
		// handled here, so a failed verification reports no login event from this adapter.
		MultiSdkChannel.getInstance().sdkLogin(map, activity, new IApiCallback() {
			@Override
			public void doSucess(Object obj) {
				// The cast relies on the channel returning a UserInfo on success.
				UserInfo info = (UserInfo) obj;
				MultiSDK.getInstance().onLoginSuccess(info);
			}
		});
	}

	private void showLog(String msg) {
		Log.i("MultiSDK", msg);
	}
}
