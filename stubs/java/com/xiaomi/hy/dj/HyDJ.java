/*
 * Plain stand-in for the payment service SDK, which no registry here serves. init answers
 * onInitFail when the app id or key is empty, else onInitCompleted; each call logs itself under
 * the tag "HyDJ". Nothing is paid or sent anywhere.
 */
package com.xiaomi.hy.dj;

import android.app.Application;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ instance = new HyDJ();

    public static HyDJ getInstance() {
        return instance;
    }

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        Log.i(TAG, "init app_id=" + appId + " app_key=" + appKey);
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            callback.onInitFail("app_id or app_key is empty");
        } else {
            callback.onInitCompleted();
        }
    }

    public void onTerminate(Application app) {
        Log.i(TAG, "onTerminate");
    }
}
