/*
 * Thin wrapper over android.util.Log that takes its tag from the class's simple name and formats
 * the message only when arguments are given.
 */
package com.bratetix.commonapp.application.base;

import android.util.Log;

/**
 * Log lines tagged with the calling class; a message with args is a String.format pattern.
 */
public class AppLogger {

    private static final AppLogger instance = new AppLogger();

    public static AppLogger getInstance() {
        return instance;
    }

    public void i(Class<?> cls, String msg, Object... args) {
        Log.i(cls.getSimpleName(), format(msg, args));
    }

    public void e(Class<?> cls, String msg, Object... args) {
        Log.e(cls.getSimpleName(), format(msg, args));
    }

    private static String format(String msg, Object... args) {
        // Example: i(Foo.class, "n=%d", 3) logs "n=3" under tag "Foo". Without arguments the
        // message is logged as it is, so a stray "%" in it is harmless.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
