/*
 * Game activity that sets SDKAdpater.isOnCreate and then initialises the adapter with itself; the
 * tests expect a single onInitSuccess from this.
 */
package com.quick.skzc;

import android.app.Activity;
import android.os.Bundle;

import com.dralevex.sdk.SDKAdpater;

public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKAdpater.isOnCreate = true;
        SDKAdpater.getInstance().init(this);
    }
}
