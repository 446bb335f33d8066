/*
 * Tests init_xiaomi. It takes app_id and app_key from xiaomi_param in global_config or from the
 * matching plugins entry in offline_config, and hands them to HyDJ.init. Its own log, tagged
 * init_xiaomi, gets a header line followed by the callback's outcome, so both the success and the
 * failure text are checked. onTerminate is checked to be passed on to HyDJ.
 */
package com.eq4096.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class init_xiaomiTest {
    /**
     * JUnit builds a new test object for each test, so this instance never carries configs from
     * one test to another.
     */
    private final init_xiaomi plugin = new init_xiaomi();

    @Test
    public void offlineParamsInitHyDJAndOutcomeIsWritten() throws Exception {
        run("{}", "{\"plugins\":[{\"plugin_name\":\"XIAOMI\",\"plugin_param\":\"{\\\"app_id\\\":\\\"id1\\\",\\\"app_key\\\":\\\"key1\\\"}\"}]}");
        assertEquals(Collections.singletonList("init app_id=id1 app_key=key1"), Logs.of("HyDJ"));
        // The outcome line is asserted exactly, leading space included.
        assertEquals(Arrays.asList("init_xiaomi======", " init completed."), Logs.of("init_xiaomi"));
    }

    @Test
    public void failedInitIsWritten() throws Exception {
        run("{\"xiaomi_param\":\"{\\\"app_id\\\":\\\"\\\",\\\"app_key\\\":\\\"key1\\\"}\"}", "{}");
        // An empty app_id still reaches HyDJ.init, which answers onInitFail; that reason appears
        // in the second init_xiaomi line.
        assertEquals(" init fail. app_id or app_key is empty", Logs.of("init_xiaomi").get(1));
    }

    @Test
    public void missingAppKeyMeansNoInit() throws Exception {
        run("{\"xiaomi_param\":\"{\\\"app_id\\\":\\\"id1\\\"}\"}", "{}");
        // Unlike an empty value, a missing app_key stops before HyDJ.init, so HyDJ logs nothing.
        assertTrue(Logs.of("HyDJ").isEmpty());
    }

    @Test
    public void onTerminateHandsOnToHyDJ() {
        plugin.onTerminate(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList("onTerminate"), Logs.of("HyDJ"));
    }

    private void run(String global, String offline) throws Exception {
        plugin.global_config = new JSONObject(global);
        plugin.offline_config = new JSONObject(offline);
        plugin.init(RuntimeEnvironment.getApplication());
    }
}
