/*
 * Runs submitted tasks one at a time, in submission order, on one background worker thread. submit
 * starts that thread when none is running, and the worker clears it once the queue is empty.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class TaskQueue {
    private static TaskQueue instance = new TaskQueue();
    Thread thread = null;
    LinkedList<Runnable> tasks = new LinkedList<>();

    public static TaskQueue getInstance() {
        return instance;
    }

    public final synchronized void submit(Runnable runnable) {
        this.tasks.add(runnable);
        if (thread == null) {
            this.thread = new Thread(new Worker(this));
            this.thread.start();
        }
    }
}
