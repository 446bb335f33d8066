/*
 * Prints each step of the example game's start instead of asserting it. It covers the logs from
 * application start, the splash bitmap's size and what the splash launched, and the plug-in and UP
 * output. It also shows one payment through ThirdSdkFramework and two queued tasks. Setting
 * ShadowLog.stream after replaying the earlier logs makes every later log line appear on standard
 * output as it happens.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.apmobilesecuritysdk.g.TaskQueue;
import com.eq4096.up.UP;
import com.eq4096.up.init_miad;
import com.eq4096.up.init_xiaomi;
import com.eq4096.up.start_activity;
import com.melletro.thirdsdk.frw.ThirdSdkFramework;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example game's start, the host's part that Android would play: Robolectric has already
 * created eq4096App from the manifest; this shows the splash, runs the pre-init plug-ins as the
 * core would, calls the UP bridge, pays once and submits two tasks, printing each result.
 * Run it with: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        // Robolectric logged the application's start before this method ran; those messages are
        // replayed here because streaming is only switched on next.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        Activity splash = Robolectric.buildActivity(start_activity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        System.out.println("splash shows a " + drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight() + " bitmap");
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash started " + next.getComponent().getClassName() + ", finishing=" + splash.isFinishing());
        // The intent the splash sent builds the game activity, as Android would from that intent.
        Activity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();

        init_miad miad = new init_miad();
        // Global params holding an appid take priority, so the empty offline config is never
        // consulted.
        miad.global_config = new JSONObject().put("miad_params", "{\"appid\":\"2882303761517\",\"appkey\":\"5411\"}");
        miad.offline_config = new JSONObject();
        miad.init(app);
        // onTerminate follows init at once only so that its output shows in this run.
        miad.onTerminate(app);
        init_xiaomi xiaomi = new init_xiaomi();
        xiaomi.global_config = new JSONObject();
        xiaomi.offline_config = new JSONObject("{\"plugins\":[{\"plugin_name\":\"XIAOMI\","
                + "\"plugin_param\":\"{\\\"app_id\\\":\\\"2882303761518\\\",\\\"app_key\\\":\\\"5671\\\"}\"}]}");
        xiaomi.init(app);
        xiaomi.onTerminate(app);

        // UP gets the game activity and a null saved state, as for a first creation.
        UP.onCreate(game, null);
        UP.onResume();
        UP.pay("order-1", 2, "6.00", "60 gems", "{\"item\":\"gems60\"}");
        UP.req("{\"cmd\":\"login\"}");

        ThirdSdkFramework pay = ThirdSdkFramework.getInstance(app);
        // Loading the adapter here is what lets pay reach GamePaySdk; without an adapter pay
        // returns -1.
        pay.initOnApplicationOnCreate(app);
        // GamePaySdk answers this lambda with PAY_CANCELLED and 600 before returning, so the
        // result line prints before the returned value.
        int answer = pay.pay(game, "gems60", 600, "60 gems",
                (code, msg, amount) -> System.out.println("pay result code=" + code + " msg=" + msg + " amount=" + amount));
        System.out.println("pay returned " + answer);

        // Both tasks wait on this latch so they are queued before either runs; the printed thread
        // names then show where they ran.
        CountDownLatch submitted = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(2);
        for (int n = 1; n <= 2; n++) {
            int task = n;
            TaskQueue.getInstance().submit(() -> {
                try {
                    submitted.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                System.out.println("task " + task + " ran on " + Thread.currentThread().getName());
                done.countDown();
            });
        }
        submitted.countDown();
        // Prints false rather than failing if the tasks are not done within ten seconds.
        System.out.println("both tasks done: " + done.await(10, TimeUnit.SECONDS));
    }
}
