/*
 * Formats the current moment as text in the default time zone, using Locale.US digits and a new
 * formatter on each call, so no formatter instance is shared between threads.
 */
package com.bratetix.commonapp.application.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Now, as "2024-05-01 13:45:12.345".
     */
    public static String getTimeTemp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /**
     * Today, as "2024-05-01".
     */
    public static String getDayTemp() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
