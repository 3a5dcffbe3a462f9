/*
 * App version helpers: reading this app's versionName and ordering two dotted version strings
 * numerically.
 */
package lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /** versionName of this app, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions part by part as numbers: 1 when v1 is newer, 0 when equal, -1 when older. */
    public static int compareVersionName(String v1, String v2) {
        // split takes a regex, hence the escaped dot.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" is newer than "1.9".
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Non-digits are dropped before parsing: "3beta" gives 3 and "rc" gives 0. A digit run too
        // long for a long makes parseLong throw.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
