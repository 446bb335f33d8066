/*
 * Tests how init_miad chooses MimoSdk parameters. The miad_params string in global_config wins
 * when it holds an appid. Otherwise the plugin_param of the MIAD entry in offline_config is used.
 * With neither, no init happens. The MimoSdk log shows the appid, key and token passed and whether
 * debug and stage were switched on.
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
public class init_miadTest {
    /**
     * plugin_param is a JSON string nested inside the outer JSON, hence the doubled escaping; the
     * first entry has another name and is passed over.
     */
    private static final String OFFLINE =
            "{\"plugins\":[{\"plugin_name\":\"XIAOMI\",\"plugin_param\":\"{}\"},"
                    + "{\"plugin_name\":\"MIAD\",\"plugin_param\":\"{\\\"appid\\\":\\\"offline\\\",\\\"debug\\\":false}\"}]}";

    @Test
    public void globalParamsWinOverOfflinePlugin() throws Exception {
        run("{\"miad_params\":\"{\\\"appid\\\":\\\"global\\\",\\\"appkey\\\":\\\"k\\\",\\\"apptoken\\\":\\\"t\\\"}\"}", OFFLINE);
        // Global params turn debug and stage on even though the offline entry sets debug to false.
        assertEquals(Arrays.asList("init appid=global appkey=k apptoken=t", "setDebugOn", "setStageOn"), Logs.of("MimoSdk"));
    }

    @Test
    public void offlineMiadEntryUsedWhenGlobalIsEmptyAndDebugFalseLeavesDebugOff() throws Exception {
        run("{}", OFFLINE);
        // The offline entry has no key or token, so fixed fake values fill them; debug false
        // leaves both setDebugOn and setStageOn out.
        assertEquals(Collections.singletonList("init appid=offline appkey=fake_app_key apptoken=fake_app_token"), Logs.of("MimoSdk"));
    }

    @Test
    public void noAppidOrNoParamsMeansNoInit() throws Exception {
        // An appid is required: global params with only appkey and no offline plugins give no
        // init, and neither do two empty configs.
        run("{\"miad_params\":\"{\\\"appkey\\\":\\\"k\\\"}\"}", "{}");
        run("{}", "{}");
        assertTrue(Logs.of("MimoSdk").isEmpty());
    }

    private void run(String global, String offline) throws Exception {
        init_miad plugin = new init_miad();
        plugin.global_config = new JSONObject(global);
        plugin.offline_config = new JSONObject(offline);
        plugin.init(RuntimeEnvironment.getApplication());
    }
}
