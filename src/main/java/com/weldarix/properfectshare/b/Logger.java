/*
 * Sends a message to Android's debug log level under the caller's tag.
 */
package com.weldarix.properfectshare.b;

import android.util.Log;

/**
 * 调试日志
 */
public final class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
