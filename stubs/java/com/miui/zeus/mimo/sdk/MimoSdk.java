/*
 * Plain stand-in for the ad service's SDK, which no registry here serves. Each call only logs
 * itself and its arguments under the tag "MimoSdk"; no ads are loaded.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    public static void init(Context context, String appId, String appKey, String appToken) {
        Log.i(TAG, "init appid=" + appId + " appkey=" + appKey + " apptoken=" + appToken);
    }

    public static void setDebugOn() {
        Log.i(TAG, "setDebugOn");
    }

    public static void setStageOn() {
        Log.i(TAG, "setStageOn");
    }
}
