/*
 * Shows the SDK splash screen on a white background, then opens MyActivity once the splash stops.
 */
package com.quick.skzc;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        /**
         * 闪屏结束后跳转到游戏主 Activity
         */
        startActivity(new Intent(this, MyActivity.class));
        // Closing the splash here keeps the Back button from returning to it.
        finish();
    }
    @Override
    public int getBackgroundColor() {
        /**
         * 启动图背景为白色
         */
        return Color.WHITE;
    }

}
