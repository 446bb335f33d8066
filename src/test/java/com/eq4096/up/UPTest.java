/*
 * Checks that UP.pay yields exactly one eq4096 log message holding all five arguments in order;
 * clearing the log first drops the messages from app start.
 */
package com.eq4096.up;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UPTest {
    @Test
    public void callReachesCoreWithArguments() {
        ShadowLog.clear();
        UP.pay("order-1", 2, "6.00", "60 gems", "{}");
        assertEquals(Collections.singletonList("UP.pay payorder=order-1 paytype=2 payprice=6.00 paytext=60 gems json={}"),
                Logs.of("eq4096"));
    }
}
