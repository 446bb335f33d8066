package com.alipay.apmobilesecuritysdk.g;

/**
 * Drains the owner's queue front to back until it is empty.
 */
final class Worker implements Runnable {
    final TaskQueue owner;

    Worker(TaskQueue taskQueue) {
        this.owner = taskQueue;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                Runnable runnable;
                // The empty check and the clearing share submit's lock, so a task submitted here
                // either is seen by this worker or starts a new one.
                synchronized (this.owner) {
                    if (this.owner.tasks.isEmpty()) {
                        this.owner.thread = null;
                        return;
                    }
                    runnable = this.owner.tasks.pollFirst();
                }
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Cleared even after an error, so the next submit can start a new worker.
            synchronized (this.owner) {
                if (this.owner.thread == Thread.currentThread()) {
                    this.owner.thread = null;
                }
            }
        }
    }
}
