/*
 * Callback that reports a payment result code with a string and a number.
 */
package com.melletro.thirdsdk.frw;

public interface SdkPayListener {
    void onPayResult(int resultCode, String str, long j);
}
