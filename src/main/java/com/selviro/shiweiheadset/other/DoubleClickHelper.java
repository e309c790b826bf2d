package com.selviro.shiweiheadset.other;

import android.os.SystemClock;

/**
 * Tells a second press within TIME_OUT ms from a first one.
 */
public final class DoubleClickHelper {

    private static final long TIME_OUT = 1500;

    private static long sLastTime;

    /**
     * True when the previous call was less than TIME_OUT ms ago. A double click starts over.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean result = sLastTime > 0 && now >= sLastTime && now - sLastTime < TIME_OUT;
        sLastTime = result ? 0 : now;
        return result;
    }
}
