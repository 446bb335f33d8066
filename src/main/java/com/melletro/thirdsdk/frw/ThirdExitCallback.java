/*
 * Exit-request callback; the framework calls onConfirmExit when no adapter handles it.
 */
package com.melletro.thirdsdk.frw;

public interface ThirdExitCallback {
    void onCancelExit();

    void onConfirmExit();
}
