/*
 * Plain stand-in for the payment service SDK's init callback, which no registry here serves.
 */
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
