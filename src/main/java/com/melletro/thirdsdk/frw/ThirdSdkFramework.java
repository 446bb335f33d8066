/*
 * Process-wide singleton that loads one payment SDK adapter and forwards calls to it. The first
 * call to either init method reads assets/payconf.ttf as Base64 text. It decodes a JSON object
 * naming a BaseThirdSdk subclass and its parameter string, then creates that class reflectively.
 * Later init calls reuse the result, even a failed one. The forwarding methods check for a loaded
 * adapter and otherwise return a fixed default, so they should follow an init call; pay with no
 * adapter reports FAILURE and returns -1.
 */
package com.melletro.thirdsdk.frw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONObject;

public class ThirdSdkFramework {
    private static final String TAG;
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ThirdSdkFramework hInstance;
    /**
     * Set before the load attempt, so a failed load is not retried and thirdSdk stays null.
     */
    private boolean sdkLoaded;
    private BaseThirdSdk thirdSdk;
    /**
     * Parameter string from the decoded config, passed to the adapter's pay on every call.
     */
    private String thirdParamConfig;

    static {
        TAG = ThirdSdkFramework.class.getSimpleName();
        hInstance = null;
    }

    private ThirdSdkFramework(Context context) {
        this.thirdParamConfig = null;
        this.sdkLoaded = false;
        this.thirdSdk = null;
    }

    /**
     * Locking on the class makes concurrent first calls share one instance.
     */
    public static ThirdSdkFramework getInstance(Context context) {
        synchronized (ThirdSdkFramework.class) {
            if (hInstance == null) {
                hInstance = new ThirdSdkFramework(context);
            }
            return hInstance;
        }
    }

    // Reads the Base64-encoded JSON config from assets once and instantiates the configured SDK class.
    private synchronized BaseThirdSdk loadThirdSdk(Context context) {
        if (this.sdkLoaded) {
            return this.thirdSdk;
        }
        this.sdkLoaded = true;
        BaseThirdSdk sdk = null;
        try {
            InputStream stream = context.getAssets().open("payconf.ttf");
            if (stream != null) {
                // Only one read of at most 10240 bytes is made, so the whole config must arrive in
                // that single call.
                byte[] bs = new byte[10240];
                int read = stream.read(bs);
                stream.close();
                // An empty asset makes read return -1, so no adapter is created.
                if (read > 0) {
                    // The decoded text must be a JSON object with classpathname and paramconfig.
                    JSONObject object = new JSONObject(new String(Base64.decode(new String(bs, 0, read), Base64.DEFAULT)));
                    String className = object.optString("classpathname");
                    String paramConfig = object.optString("paramconfig");
                    // optString returns an empty string for a missing key, so this check rejects
                    // it, along with any name of two characters or fewer.
                    if (className != null && className.length() > 2) {
                        try {
                            // A class that is not a BaseThirdSdk subclass throws
                            // ClassCastException here; it is caught, and no adapter is kept.
                            BaseThirdSdk loaded = (BaseThirdSdk) Class.forName(className).newInstance();
                            loaded.setParamConfig(paramConfig);
                            this.thirdParamConfig = paramConfig;
                            sdk = loaded;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, TAG + "loadThirdSdk Class.forName Failed =" + e.getLocalizedMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, TAG + "loadThirdSdk Base64.decode Failed=" + e.getLocalizedMessage());
            sdk = null;
        }
        // Stored even when null, so the forwarding methods see the outcome of the load.
        this.thirdSdk = sdk;
        return this.thirdSdk;
    }

    /**
     * Returns true only when the adapter handled the request. Otherwise, including when no adapter
     * is loaded, onConfirmExit is called at once, so the callback must be non-null in that case.
     */
    public boolean destroyRequest(Context context, String str, ThirdExitCallback thirdExitCallback) {
        boolean handled;
        if (this.thirdSdk != null) {
            handled = this.thirdSdk.destroyRequest(context, str, thirdExitCallback);
        } else {
            handled = false;
        }
        if (!handled) {
            thirdExitCallback.onConfirmExit();
        }
        return handled;
    }

    public String getCustomerServiceNumber() {
        return this.thirdSdk != null ? this.thirdSdk.getCustomerServiceNumber() : "";
    }

    public String getUserID() {
        return this.thirdSdk != null ? this.thirdSdk.getUserID() : "";
    }

    public boolean hasExitSupport(Context context) {
        return this.thirdSdk != null ? this.thirdSdk.hasExitSupport(context) : false;
    }

    public boolean hasInited() {
        return this.thirdSdk != null ? this.thirdSdk.hasInited() : false;
    }

    public boolean hasMoreGameSupport(Context context) {
        return this.thirdSdk != null ? this.thirdSdk.hasMoreGameSupport(context) : false;
    }

    public boolean hasPauseSupport(Context context) {
        return this.thirdSdk != null ? this.thirdSdk.hasPauseSupport(context) : false;
    }

    public void initOnApplicationOnActivityCreate(Activity activity, Bundle bundle) {
        Log.i(TAG, TAG + " initOnApplicationOnActivityCreate");
        loadThirdSdk(activity);
        if (this.thirdSdk != null) {
            this.thirdSdk.initInActivityOnCreate(activity, bundle);
        }
    }

    public void initOnApplicationOnCreate(Context context) {
        Log.i(TAG, TAG + " initOnApplicationOnCreate");
        loadThirdSdk(context);
        if (this.thirdSdk != null) {
            this.thirdSdk.initInAppOnCreate(context);
        }
    }

    public boolean isPayHintClear(Context context) {
        // Defaults to true with no adapter loaded, unlike the other boolean queries, which default
        // to false.
        return this.thirdSdk != null ? this.thirdSdk.isPayHintClear(context) : true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.thirdSdk != null) {
            this.thirdSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy(Activity activity) {
        if (this.thirdSdk != null) {
            this.thirdSdk.onDestroy(activity);
        }
    }

    public void onJsonRequest(String json) {
        if (this.thirdSdk != null) {
            this.thirdSdk.onJsonRequest(json);
        }
    }

    public void onPause(Activity activity) {
        if (this.thirdSdk != null) {
            this.thirdSdk.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        if (this.thirdSdk != null) {
            this.thirdSdk.onResume(activity);
        }
    }

    public int pay(Activity activity, String str, long j, String str2, SdkPayListener sdkPayListener) {
        if (this.thirdSdk == null) {
            // Shows a short toast on the activity, then reports FAILURE with an empty string and 0
            // to the listener, if one was given.
            Toast.makeText(activity, "\u652f\u4ed8\u6a21\u5757\u672a\u52a0\u8f7d!!!", Toast.LENGTH_SHORT).show();
            if (sdkPayListener != null) {
                sdkPayListener.onPayResult(BaseThirdSdk.FAILURE, "", 0);
            }
            return -1;
        }
        // The adapter receives the framework's stored parameter string as paramConfig, not a value
        // from the caller.
        return this.thirdSdk.pay(activity, str, j, str2, this.thirdParamConfig, sdkPayListener);
    }

    public void setCurPayListener(SdkPayListener sdkPayListener) {
        if (this.thirdSdk != null) {
            this.thirdSdk.setCurPayListener(sdkPayListener);
        }
    }
}
