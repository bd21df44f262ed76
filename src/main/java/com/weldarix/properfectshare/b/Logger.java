package com.weldarix.properfectshare.b;

import android.util.Log;

/**
 * 调试日志
 */
public final class Logger {

    private Logger() {

    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
