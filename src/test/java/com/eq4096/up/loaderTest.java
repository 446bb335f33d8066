/*
 * Runs the app as loader instead of the manifest's application. Checks that start-up logs
 * loader.init and then loader.onCreate with GameActivity's class name, the class the manifest's
 * EQ_ACTIVITY meta-data names.
 */
package com.eq4096.up;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = loader.class)
public class loaderTest {
    @Test
    public void appStartHandsEqClassToCoreOnCreate() {
        assertEquals(Arrays.asList("loader.init", "loader.onCreate className=com.example.game.GameActivity"), Logs.of("eq4096"));
    }
}
