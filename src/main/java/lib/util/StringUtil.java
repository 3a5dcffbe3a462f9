/*
 * Converts string maps to JSON or to key=value text, and formats numbers by pattern.
 */
package lib.util;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.Map;

public class StringUtil {

    public static String map2Json(Map<String, String> map) {
        // A null map gives an empty object.
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    /** key=value pairs joined with '&'. */
    public static String map2String(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are appended as they are, without URL encoding, in the map's
                // iteration order.
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    /** The number in a DecimalFormat pattern, e.g. "0" or "0.00". */
    public static String formatDecimal(double value, String pattern) {
        // Uses the default locale's symbols, so the decimal separator may be a comma.
        return new DecimalFormat(pattern).format(value);
    }
}
