/*
 * Wall-clock time helpers: the current time in milliseconds and formatting of such a value.
 */
package lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static long getCurrentMS() {
        return System.currentTimeMillis();
    }

    /** Formats a time in milliseconds with the given pattern. */
    public static String getFixedTime(long ms, String pattern) {
        // A new formatter per call, so no SimpleDateFormat, which is not thread-safe, is shared;
        // uses the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
