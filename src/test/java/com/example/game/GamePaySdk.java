/*
 * Implements BaseThirdSdk so that ThirdSdkFramework has an adapter to load for the example game.
 * Only initInAppOnCreate and pay do anything visible; both log under GamePaySdk, and every other
 * method returns a fixed answer or does nothing.
 */
package com.example.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melletro.thirdsdk.frw.BaseThirdSdk;
import com.melletro.thirdsdk.frw.SdkPayListener;
import com.melletro.thirdsdk.frw.ThirdExitCallback;

/**
 * The example game's payment adapter, named in assets/payconf.ttf. There is no billing service,
 * so pay logs what it got and answers the listener unpaid.
 */
public class GamePaySdk extends BaseThirdSdk {
    private static final String TAG = "GamePaySdk";

    @Override
    public boolean destroyRequest(Context context, String str, ThirdExitCallback thirdExitCallback) {
        // False declines the exit; ThirdSdkFrameworkTest expects the framework then to confirm the
        // exit through the callback itself.
        return false;
    }

    @Override
    public boolean hasExitSupport(Context context) {
        // No exit, more-game or pause support is offered.
        return false;
    }

    @Override
    public boolean hasMoreGameSupport(Context context) {
        return false;
    }

    @Override
    public boolean hasPauseSupport(Context context) {
        return false;
    }

    @Override
    public void initInActivityOnCreate(Context context, Bundle bundle) {
    }

    @Override
    public void initInAppOnCreate(Context context) {
        // getParamConfig comes from the base class; ThirdSdkFrameworkTest compares this exact line
        // with the paramconfig text it expects.
        Log.i(TAG, "initInAppOnCreate paramconfig=" + getParamConfig());
    }

    @Override
    public boolean isPayHintClear(Context context) {
        // True, the same answer the framework gives when no adapter is loaded.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onJsonRequest(String json) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public int pay(Activity activity, String str, long j, String str2, String paramConfig, SdkPayListener sdkPayListener) {
        // This line's format is asserted word for word by ThirdSdkFrameworkTest.
        Log.i(TAG, "pay item=" + str + " amount=" + j + " desc=" + str2 + " paramconfig=" + paramConfig);
        // The listener is answered before pay returns, with PAY_CANCELLED and the requested amount
        // unchanged, so callers have the result as soon as the call ends.
        sdkPayListener.onPayResult(PAY_CANCELLED, "no billing service", j);
        // The framework hands this 0 back to its caller; with no adapter loaded it returns -1
        // instead.
        return 0;
    }
}
