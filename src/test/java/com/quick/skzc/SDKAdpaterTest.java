/*
 * Tests SDKAdpater end to end against the channel SDK and the platform server. Outcomes are read
 * from two places: the listener calls recorded in events, and the messages logged under the BstSDK
 * tag. Each test starts from a fresh adapter and launches the game through LaunchExample when it
 * needs one. It waits for background HTTP answers with awaitAnswer before asserting.
 */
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
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.interfaces.ISDKListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // Clears the adapter singleton by reflection so that no test inherits another test's init
        // or login state; this relies on the static field being named adpater.
        Field adpater = SDKAdpater.class.getDeclaredField("adpater");
        adpater.setAccessible(true);
        adpater.set(null, null);
        // Pay dialogs answer unpaid unless a test turns this on.
        BstSDKManager.payAnswersPaid = false;
        // A dynamic proxy records every listener call as its name plus its argument list. For
        // example, onPayFailed("cp1", "未支付") becomes "onPayFailed [cp1, 未支付]", and onInitSuccess,
        // which has no arguments, is recorded as its name alone.
        MultiSDK.getInstance().setListener((ISDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ISDKListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        events.add(method.getName() + (args == null ? "" : " " + Arrays.asList(args)));
                        return null;
                    }
                }));
    }

    @Test
    public void launchEndsWhiteSplashAndInitsSdkInMyActivity() throws Exception {
        assertTrue(launch() instanceof MyActivity);
        ViewGroup content = LaunchExample.splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue(LaunchExample.splash.isFinishing());
        // Launch must produce exactly one listener call, the one from MyActivity's init.
        assertEquals(Arrays.asList("onInitSuccess"), events);
    }

    @Test
    public void loginBeforeInitOnlyToastsAfterTwoSeconds() {
        SDKAdpater.getInstance().login(Robolectric.buildActivity(Activity.class).setup().get());
        // The toast is checked only after two seconds of looper time, and no login dialog may have
        // appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请先初始化！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void setRoleInfoMapsTypeFillsDefaultsAndGender() throws Exception {
        Activity game = launch();
        RoleInfo role = new RoleInfo();
        role.partyId = "9";
        // Each pair is a setRoleInfo type and the eventName it must log: type 2 logs 2, 3 logs 1,
        // 4 logs 3 and 1 logs 0.
        for (int[] type : new int[][] {{2, 2}, {3, 1}, {4, 3}, {1, 0}}) {
            SDKAdpater.getInstance().setRoleInfo(role, type[0], game);
            assertTrue(lastLog().endsWith("eventName=" + type[1] + "}"));
        }
        // Fields left null must be logged with defaults: "0" for numbers, "无" for names, "女" for
        // gender and "[]" for friendList.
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
        assertEquals(Arrays.asList("onInitSuccess", "onLogoutSuccess", "onLogoutSuccess"), events);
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
        assertEquals("确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void extendFunctionIsNotSupported() throws Exception {
        MultiSDK.getInstance().extendFunction(launch(), 1, null, null);
        assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksAccountWithServerThenFcmAnswersAdult() throws Exception {
        Activity game = launch();
        login(game, "");
        login(game, "player1");
        // Index 0 is onInitSuccess from launch, so the empty account's failure is at index 1 and
        // the later success at index 2.
        assertEquals("onLoginFailed [请输入账号]", events.get(1));
        assertTrue(events.get(2).startsWith("onLoginSuccess"));
        // The platform server answers the login check by putting "u_" in front of the account, so
        // the stored uid is u_player1.
        assertEquals("u_player1", MultiSDK.getInstance().getUserInfo().getUid());
        final List<FcmInfo> answers = new ArrayList<FcmInfo>();
        SDKAdpater.getInstance().fcm(new IFcmCallback() {
            @Override
            public void onSuccess(FcmInfo fcmInfo) {
                answers.add(fcmInfo);
            }
        }, game);
        // The answer is read straight after the call without waiting, so fcm must call back
        // synchronously.
        FcmInfo answer = answers.get(0);
        assertTrue(answer.getAge() == 20 && answer.isRealName() && answer.isResumeGame());
        assertEquals("u_player1", answer.getUid());
    }

    @Test
    public void payGetsSignThenAnswersUnpaidPaidOrCancel() throws Exception {
        Activity game = launch();
        login(game, "player1");
        pay(game, AlertDialog.BUTTON_POSITIVE);
        // The sign request must carry amount=699, which is 6.99 yuan in hundredths, and the text
        // uid=player1.
        assertTrue(PlatformServer.lastRequest.matches("(?=.*amount=699)(?=.*uid=player1).*"));
        // The channel's recharge log must show role data with eventName 4 and the order still in
        // yuan (amount=6.99), with count 2, a numeric timestamp and a word-character sign.
        assertTrue(lastLog().matches("recharge role:.*eventName=4} order:.*amount=6.99, count=2.* timestamp:\\d+ sign:\\w+"));
        BstSDKManager.payAnswersPaid = true;
        pay(game, AlertDialog.BUTTON_POSITIVE);
        pay(game, AlertDialog.BUTTON_NEGATIVE);
        // events[0] and events[1] are init and login, so the three pays land at indexes 2 to 4:
        // unpaid, then paid with orderId o1 and ext, then cancelled by the negative button.
        assertEquals(Arrays.asList("onPayFailed [cp1, 未支付]", "onPaySuccess [o1, cp1, ext]", "onPayCancel [cp1]"), events.subList(2, 5));
    }

    @Test
    public void payBeforeLoginReportsServerRefusal() throws Exception {
        pay(launch(), 0);
        // Without a login, the server refuses on uid, the first required field that is missing,
        // and the refusal reaches both the listener and a toast.
        assertEquals(Arrays.asList("onInitSuccess", "onPayFailed [cp1, 缺少参数uid]"), events);
        assertEquals("缺少参数uid", ShadowToast.getTextOfLatestToast());
    }

    private void login(Activity game, String account) throws InterruptedException {
        SDKAdpater.getInstance().login(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitAnswer();
    }

    /** 下单 6.99 元 2 个，签名回来后点支付窗口的按钮 */
    private void pay(Activity game, int button) throws InterruptedException {
        OrderInfo order = new OrderInfo();
        order.money = "6.99";
        order.count = "2";
        order.orderId = "o1";
        order.cpOrderId = "cp1";
        order.extString = "ext";
        SDKAdpater.getInstance().pay(order, game);
        awaitAnswer();
        // Button 0 means no pay dialog is expected, as when the sign request is refused.
        if (button != 0) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 等 MultiSDK 或渠道 SDK 回应（HTTP 结果回到主线程后），至多五秒 */
    private void awaitAnswer() throws InterruptedException {
        int before = answers();
        // Each pass sleeps 10 ms to give the HTTP thread time, then idles the main looper so that
        // the Handler post carrying the result runs; Robolectric runs that post only when idled.
        for (int i = 0; i < 500 && answers() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts both kinds of answer, so a wait ends on a listener call or on a channel log,
     * whichever comes first.
     */
    private int answers() {
        return events.size() + ShadowLog.getLogsForTag("BstSDK").size();
    }

    private static String lastLog() {
        // Fails with IndexOutOfBoundsException when nothing has been logged under the tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BstSDK");
        return logs.get(logs.size() - 1).msg;
    }
}
