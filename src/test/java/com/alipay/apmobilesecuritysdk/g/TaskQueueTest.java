/*
 * Checks TaskQueue, the shared instance from getInstance, in three cases: tasks run in the order
 * submitted, all on the worker thread held in queue.thread; a task that throws does not stop a
 * later submit from running; and large bursts of submits all run, even when a submit races the
 * worker finding the queue empty. Latches with five-second timeouts make each case fail instead of
 * hang.
 */
package com.alipay.apmobilesecuritysdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    private final TaskQueue queue = TaskQueue.getInstance();

    @Test
    public void tasksRunInSubmissionOrderOnOneWorker() throws Exception {
        // Every task waits on this latch, so all three are queued before the first one can finish.
        CountDownLatch submitted = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(3);
        List<String> ran = new CopyOnWriteArrayList<>();
        for (int n = 1; n <= 3; n++) {
            String name = "task" + n;
            queue.submit(() -> {
                try {
                    submitted.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                ran.add(name + "@" + Thread.currentThread().getId());
                done.countDown();
            });
        }
        // Read while the first task is still blocked on the latch, so this is the thread running
        // the tasks.
        long worker = queue.thread.getId();
        submitted.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("task1@" + worker, "task2@" + worker, "task3@" + worker), ran);
    }

    @Test
    public void nextSubmitRunsAfterATaskThrew() throws Exception {
        queue.submit(() -> {
            throw new IllegalStateException("task failed");
        });
        // Polls every 10 ms for up to five seconds until queue.thread is null, so the next submit
        // happens after the worker that ran the throwing task has let go of that field.
        for (long end = System.currentTimeMillis() + 5000; queue.thread != null && System.currentTimeMillis() < end; Thread.sleep(10)) {
        }
        CountDownLatch ran = new CountDownLatch(1);
        queue.submit(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void everyTaskRunsWhenSubmitsMeetTheWorkerFindingTheQueueEmpty() throws Exception {
        for (int round = 0; round < 10; round++) {
            CountDownLatch done = new CountDownLatch(10000);
            // Ten rounds of 10,000 tiny submits give many chances for a submit to land just as the
            // worker sees an empty queue; one lost task leaves the latch short and the round
            // fails.
            for (int n = 0; n < 10000; n++) {
                queue.submit(done::countDown);
            }
            assertTrue("round " + round, done.await(5, TimeUnit.SECONDS));
        }
    }
}
