/*
 * Stand-in of the channel's sign-in and billing SDK (not the real SDK): plain dialogs answering
 * through GCallback; it logs what it receives. Pay answers unpaid.
 */
package com.bstsdk.usrcck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

public class BstSDKManager {
    private static final String TAG = "BstSDK";
    /** Set by tests alone: the pay button then answers paid. */
    public static boolean payAnswersPaid;
    private static BstSDKManager manager;
    private Activity activity;
    private GCallback callback;

    public static BstSDKManager getInstance() {
        if (manager == null) {
            manager = new BstSDKManager();
        }
        return manager;
    }

    public void init(Activity activity, GCallback callback) {
        Log.i(TAG, "init");
        this.activity = activity;
        this.callback = callback;
        callback.sdk_init_success();
    }

    public void SdkShowLogin() {
        final EditText account = new EditText(activity);
        show("请输入账号", account, "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = account.getText().toString().trim();
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    callback.hide_sdk_loginwindow();
                } else if (name.isEmpty()) {
                    callback.sdk_login_fail(-1, "请输入账号");
                } else {
                    callback.sdk_login_success(name);
                }
            }
        });
    }

    public void SdkShowRecharge(GameRoleData role, final OrderInfo order, String timestamp, String sign) {
        Log.i(TAG, "recharge role:" + role + " order:" + order + " timestamp:" + timestamp + " sign:" + sign);
        show(order.get("goodsName") + " ￥" + order.get("amount"), null, "支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    callback.close_sdk_rechargewindow();
                } else if (payAnswersPaid) {
                    callback.sdk_recharge_success(order.toString());
                } else {
                    callback.sdk_recharge_fail(-1, "未支付");
                }
            }
        });
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) {
        Log.i(TAG, "role:" + role);
    }

    public void SdkLogout() {
        Log.i(TAG, "logout");
        callback.sdk_logout();
    }

    public void showFloat(boolean show) {
        Log.i(TAG, "float shown:" + show);
    }

    public void onBackPressed() {
        show("确定退出游戏吗？", null, "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.exit_app();
                }
            }
        });
    }

    private void show(String message, View view, String ok, DialogInterface.OnClickListener answer) {
        new AlertDialog.Builder(activity).setMessage(message).setView(view)
                .setPositiveButton(ok, answer).setNegativeButton("关闭", answer).show();
    }
}
