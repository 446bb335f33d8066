/*
 * Tests ThirdSdkFramework with and without the GamePaySdk adapter, each test starting from a fresh
 * singleton. Loading the adapter at application start lets pay reach it with the paramconfig text.
 * Loading at activity creation is used for exit handling. Loading nothing makes pay fail with a
 * toast and makes the queries return defaults. The listener and the exit callback record what the
 * framework reports in results and confirmed.
 */
package com.melletro.thirdsdk.frw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.eq4096.up.Logs;
import com.example.game.GameActivity;
import com.example.game.GamePaySdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkFrameworkTest {
    /**
     * The paramconfig text GamePaySdk logs once loaded; the space after each colon is part of the
     * expected text.
     */
    private static final String PARAMS = "paramconfig={\"appid\": \"game-1001\", \"channel\": \"test\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Each result is recorded as its code and amount, so a test can check both, e.g. the cancelled
     * code followed by 600.
     */
    private final SdkPayListener listener = (code, msg, amount) -> results.add(code + " " + amount);
    private int confirmed;
    private final ThirdExitCallback exit = new ThirdExitCallback() {
        @Override
        public void onCancelExit() {
        }

        @Override
        public void onConfirmExit() {
            confirmed++;
        }
    };
    private ThirdSdkFramework framework;
    private Activity activity;

    /** The framework is one per process; each test starts from a new one, as a new process would. */
    @Before
    public void setUp() throws Exception {
        // hInstance holds the singleton; clearing it by reflection makes the next getInstance
        // build a new framework.
        Field instance = ThirdSdkFramework.class.getDeclaredField("hInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        framework = ThirdSdkFramework.getInstance(app);
        // A created and resumed GameActivity gives pay and destroyRequest a real Activity.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void appInitLoadsAdapterAndPayHandsOnParamConfig() {
        framework.initOnApplicationOnCreate(app);
        // 0 is GamePaySdk's own return value, passed back by the framework.
        assertEquals(0, framework.pay(activity, "gems60", 600, "60 gems", listener));
        assertEquals(Arrays.asList("initInAppOnCreate " + PARAMS, "pay item=gems60 amount=600 desc=60 gems " + PARAMS),
                Logs.of("GamePaySdk"));
        assertEquals(Arrays.asList(BaseThirdSdk.PAY_CANCELLED + " 600"), results);
        assertTrue(framework.hasInited());
    }

    @Test
    public void adapterDecliningExitConfirmsIt() {
        // Loading at activity creation is enough for destroyRequest to reach the adapter, whose
        // false leads the framework to confirm the exit once.
        framework.initOnApplicationOnActivityCreate(activity, null);
        assertFalse(framework.destroyRequest(activity, "", exit));
        assertEquals(1, confirmed);
    }

    @Test
    public void withoutAdapterPayFailsAndQueriesGiveDefaults() {
        // With no adapter, pay returns -1, shows a toast, and reports FAILURE with amount 0 rather
        // than the requested 600.
        assertEquals(-1, framework.pay(activity, "gems60", 600, "60 gems", listener));
        assertEquals("\u652f\u4ed8\u6a21\u5757\u672a\u52a0\u8f7d!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(BaseThirdSdk.FAILURE + " 0"), results);
        // The exit is still confirmed, so a game can close even without an adapter.
        assertFalse(framework.destroyRequest(activity, "", exit));
        assertEquals(1, confirmed);
        assertFalse(framework.hasInited());
        // The defaults are true for isPayHintClear and an empty string for getUserID.
        assertTrue(framework.isPayHintClear(app));
        assertEquals("", framework.getUserID());
    }

    @Test
    public void getMetaValueReadsManifestMetaData() {
        GamePaySdk adapter = new GamePaySdk();
        // getMetaValue reads the application's manifest meta-data and gives null for a key that is
        // absent.
        assertEquals("com.example.game.GameActivity", adapter.getMetaValue(app, "EQ_ACTIVITY"));
        assertEquals(null, adapter.getMetaValue(app, "NO_SUCH_KEY"));
    }
}
