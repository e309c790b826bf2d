package com.jieli.bluetooth.utils;

import android.util.Log;

/**
 * Stand-in for the JieLi RCSP SDK's JL_Log: writes to the Android log.
 */
public final class JL_Log {

    private JL_Log() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
