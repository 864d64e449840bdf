package com.quick.skzc;

import static com.quick.skzc.LaunchExample.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralevex.platform.PlatformServer;
import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.SDKAdpater;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.interfaces.ISDKListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKAdpaterTest {
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // 每个测试从未初始化、未登录的适配器开始
        Field adpater = SDKAdpater.class.getDeclaredField("adpater");
        adpater.setAccessible(true);
        adpater.set(null, null);
        BstSDKManager.payAnswersPaid = false;
        MultiSDK.getInstance().setListener(new ISDKListener() {
            @Override public void onInitSuccess() { events.add("init"); }
            @Override public void onInitFailed(String msg) { events.add("initFailed " + msg); }
            @Override public void onLoginSuccess(UserInfo info) { events.add("login " + info.getUid()); }
            @Override public void onLoginFailed(String msg) { events.add("loginFailed " + msg); }
            @Override public void onLogoutSuccess() { events.add("logout"); }
            @Override public void onPaySuccess(String id, String cpId, String ext) { events.add("paid " + id + " " + cpId + " " + ext); }
            @Override public void onPayFailed(String cpId, String msg) { events.add("payFailed " + cpId + " " + msg); }
            @Override public void onPayCancel(String cpId) { events.add("payCancel " + cpId); }
            @Override public void onExitSuccess() { events.add("exit"); }
        });
    }

    @Test
    public void launchEndsWhiteSplashAndInitsSdkInMyActivity() throws Exception {
        assertTrue(launch() instanceof MyActivity);
        ViewGroup content = LaunchExample.splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue(LaunchExample.splash.isFinishing());
        assertEquals(Arrays.asList("init"), events);
    }

    @Test
    public void loginBeforeInitOnlyToastsAfterTwoSeconds() {
        SDKAdpater.getInstance().login(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请先初始化！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void setRoleInfoMapsTypeFillsDefaultsAndGender() throws Exception {
        Activity game = launch();
        RoleInfo role = new RoleInfo();
        role.partyId = "9";
        for (int[] type : new int[][] {{2, 2}, {3, 1}, {4, 3}, {1, 0}}) {
            SDKAdpater.getInstance().setRoleInfo(role, type[0], game);
            assertTrue(lastLog().endsWith("eventName=" + type[1] + "}"));
        }
        assertTrue(lastLog().contains("roleLevel=0, roleBalance=0, partyRoleId=0, rolePower=0, vipLevel=0, "
                + "roleGender=女, partyName=无, professionId=0, profession=无, friendList=[]"));
        role.gender = "1";
        SDKAdpater.getInstance().setRoleInfo(role, 2, game);
        assertTrue(lastLog().contains("roleGender=男"));
    }

    @Test
    public void logoutAndSwitchAccountReachOnLogoutSuccess() throws Exception {
        Activity game = launch();
        SDKAdpater.getInstance().logout(game);
        SDKAdpater.getInstance().switchAccount(game);
        assertEquals(Arrays.asList("init", "logout", "logout"), events);
    }

    @Test
    public void floatWindowShowsAndHides() throws Exception {
        Activity game = launch();
        SDKAdpater.getInstance().showFloatWindow(game);
        assertEquals("float shown:true", lastLog());
        SDKAdpater.getInstance().hideFloatWindow(game);
        assertEquals("float shown:false", lastLog());
    }

    @Test
    public void exitShowsExitDialog() throws Exception {
        SDKAdpater.getInstance().exit(launch());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
    }

    @Test
    public void extendFunctionIsNotSupported() throws Exception {
        MultiSDK.getInstance().extendFunction(launch(), 1, null, null);
        assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BstSDK");
        return logs.get(logs.size() - 1).msg;
    }
}
