package com.eq4096.up;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/**
 * The messages logged under one tag in this test, oldest first. The core stand-in logs under
 * "eq4096".
 */
public final class Logs {
    public static List<String> of(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
