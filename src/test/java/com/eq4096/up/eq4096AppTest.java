/*
 * Tests eq4096App start-up against a config file in the eq4096 folder under the app's files
 * directory. Each case writes the config and then attaches a fresh eq4096App to the existing base
 * context. It then checks whether the folder survives and which eq4096 messages appear. A
 * coreversion of 0 deletes the folder, while 2 or text that is not JSON keeps it. A process whose
 * name is not the package makes no core call and deletes nothing.
 */
package com.eq4096.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class eq4096AppTest {
    private Application app;
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getFilesDir(), "eq4096");
    }

    @Test
    public void appStartCallsCoreInitThenOnCreate() {
        // Robolectric has already created and started the manifest's application before this test,
        // so the log holds init from attach and then onCreate.
        assertEquals(Arrays.asList("eq4096App.init", "eq4096App.onCreate"), Logs.of("eq4096"));
    }

    @Test
    public void coreVersionZeroRemovesFolderBeforeCoreLoads() throws Exception {
        writeConfig("{\"coreversion\":0}");
        startAnotherApp();
        assertFalse(folder.exists());
        assertEquals(Collections.singletonList("eq4096App.init"), Logs.of("eq4096"));
    }

    @Test
    public void coreVersionTwoKeepsFolder() throws Exception {
        writeConfig("{\"coreversion\":2}");
        startAnotherApp();
        assertTrue(new File(folder, "config").exists());
    }

    @Test
    public void configThatIsNotJsonStillLoadsCore() throws Exception {
        writeConfig("not json");
        startAnotherApp();
        assertTrue(new File(folder, "config").exists());
        // Unparseable config is not a reason to delete: the file stays and init still runs.
        assertEquals(Collections.singletonList("eq4096App.init"), Logs.of("eq4096"));
    }

    @Test
    public void otherProcessMakesNoCoreCallAndDeletesNothing() throws Exception {
        writeConfig("{\"coreversion\":0}");
        // Any name other than the package counts as another process; onCreate is also called by
        // hand so both start steps are shown to stay silent.
        setProcess(app.getPackageName() + ":remote");
        eq4096App other = startAnotherApp();
        other.onCreate();
        assertTrue(folder.exists());
        assertTrue(Logs.of("eq4096").isEmpty());
    }

    @Test
    public void isRemoteProcessComparesThisPidsNameWithPackage() {
        // isRemoteProcess is false when this pid's name equals the package, true for any other
        // name, and false when there is no process list at all.
        setProcess(app.getPackageName());
        assertFalse(eq4096App.isRemoteProcess(app));
        setProcess("com.other");
        assertTrue(eq4096App.isRemoteProcess(app));
        // An empty list makes Robolectric's getRunningAppProcesses return null.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        assertFalse(eq4096App.isRemoteProcess(app));
    }

    private void writeConfig(String text) throws Exception {
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, "config"))) {
            writer.write(text);
        }
    }

    private void setProcess(String name) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // The entry carries this process's own pid, because the lookup is for the current pid's
        // name.
        info.pid = android.os.Process.myPid();
        info.processName = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /** Attaches a second eq4096App to the app's context, as Android does at a process start. */
    private eq4096App startAnotherApp() {
        // Clearing first means the assertions see only what the new instance logs.
        ShadowLog.clear();
        eq4096App other = new eq4096App();
        // Attaching alone is enough to run init and the folder check; onCreate is left to the
        // caller.
        other.attachBaseContext(app.getBaseContext());
        return other;
    }
}
