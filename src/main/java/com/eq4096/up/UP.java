/*
 * Declares static native entry points for activity lifecycle events, back presses, pay and request
 * calls, push and pop, and handler registration. They are bound to native code, so calling one
 * before its library is loaded throws UnsatisfiedLinkError.
 */
package com.eq4096.up;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class UP {
    public static native void onActivityResult(int requestCode, int resultCode, Intent data);
    public static native boolean onBackPressed();
    public static native void onCreate(Activity activity,Bundle savedInstanceState);
    public static native void onDestroy();
    public static native void onNewIntent(Intent intent);
    public static native void onPause();
    public static native void onResume();
    public static native void pay(String payorder,int paytype,String payprice,String paytext,String json);
    public static native void pop();
    public static native void push();
    public static native void registerHandler(Handler handler);
    public static native void req(String req);
}
