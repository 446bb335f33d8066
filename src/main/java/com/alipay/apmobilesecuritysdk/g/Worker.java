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
            android.os.Process.setThreadPriority(0);
            while (!this.owner.tasks.isEmpty()) {
                Runnable runnable = (Runnable) this.owner.tasks.pollFirst();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
        } finally {
            // Cleared even after an exception, so the next submit can start a new worker.
            this.owner.thread = null;
        }
    }
}
