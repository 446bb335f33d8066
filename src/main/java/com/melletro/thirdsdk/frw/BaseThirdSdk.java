/*
 * Abstract base for a payment SDK adapter. ThirdSdkFramework creates the subclass by name and
 * forwards lifecycle, exit, JSON and pay calls to it. Subclasses implement the abstract hooks. The
 * other methods have defaults: an empty customer-service number and user id, hasInited true, and
 * setCurPayListener doing nothing. The parameter string given through setParamConfig is kept for
 * subclasses to read with getParamConfig.
 */
package com.melletro.thirdsdk.frw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Subclasses need a public no-argument constructor, because the framework creates them with
 * Class.newInstance.
 */
public abstract class BaseThirdSdk {
    /**
     * Result codes for SdkPayListener.onPayResult; the framework reports FAILURE itself when no
     * adapter is loaded.
     */
    public static final int FAILURE = 1;
    public static final int PARAM_ERROR = 3;
    public static final int PAY_CANCELLED = 2;
    public static final int SUCCESS = 0;
    private String config = null;

    public abstract boolean destroyRequest(Context context, String str, ThirdExitCallback thirdExitCallback);

    public String getCustomerServiceNumber() {
        return "";
    }

    /**
     * Returns the manifest meta-data string for the key. Returns null when the key is absent or
     * empty, or the lookup fails.
     */
    protected String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                String value = applicationInfo.metaData.getString(key);
                if (value != null && value.length() > 0) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String getParamConfig() {
        return this.config;
    }

    public String getUserID() {
        return "";
    }

    public abstract boolean hasExitSupport(Context context);

    public boolean hasInited() {
        return true;
    }

    public abstract boolean hasMoreGameSupport(Context context);

    public abstract boolean hasPauseSupport(Context context);

    public abstract void initInActivityOnCreate(Context context, Bundle bundle);

    public abstract void initInAppOnCreate(Context context);

    public abstract boolean isPayHintClear(Context context);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy(Activity activity);

    public abstract void onJsonRequest(String json);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    /**
     * paramConfig receives the framework's stored config string, the same value given to
     * setParamConfig when the adapter was loaded.
     */
    public abstract int pay(Activity activity, String str, long j, String str2, String paramConfig, SdkPayListener sdkPayListener);

    public void setCurPayListener(SdkPayListener sdkPayListener) {
    }

    public void setParamConfig(String paramConfig) {
        this.config = paramConfig;
    }
}
