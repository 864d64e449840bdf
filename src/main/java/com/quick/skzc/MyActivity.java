package com.quick.skzc;

import android.app.Activity;
import android.os.Bundle;

import com.dralevex.sdk.SDKAdpater;

public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 游戏主 Activity 创建后启动渠道 SDK
         */
        SDKAdpater.isOnCreate = true;
        SDKAdpater.getInstance().init(this);
    }
}
