/*
 * Drives a cold start in Robolectric. launch starts the platform server and opens the package's
 * launcher activity. It then lets two seconds of main-looper time pass so the splash can finish,
 * and builds whatever activity the splash started. The splash is kept in a static field so tests
 * can inspect it.
 */
package com.quick.skzc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dralevex.platform.PlatformServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动示例：宿主启动 manifest 的启动 Activity，闪屏结束后启动它请求的 Activity
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    static Activity splash;

    static Activity launch() throws Exception {
        PlatformServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quick.skzc");
        splash = start(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity gives null if the splash has started nothing yet, and start then
        // fails with a NullPointerException.
        return start(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("显示中: " + launch().getClass().getName() + "，闪屏已结束: " + splash.isFinishing());
    }
}
