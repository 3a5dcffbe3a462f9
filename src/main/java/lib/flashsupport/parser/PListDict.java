/*
 * Typed views of the parsed map: the getters answer null or false on a missing key or a wrong type
 * instead of throwing.
 */
package lib.flashsupport.parser;

import java.util.LinkedHashMap;

/**
 * A plist &lt;dict&gt;: keys in file order, values as PListParser builds them.
 */
public class PListDict extends LinkedHashMap<String, Object> {

    public PListArray getPListArray(String key) {
        Object value = get(key);
        // null both when the key is absent and when it holds something other than an array.
        return value instanceof PListArray ? (PListArray) value : null;
    }

    /**
     * Strings, numbers and booleans as text; null when the key is missing or holds a container.
     */
    public String getString(String key) {
        Object value = get(key);
        if (value == null || value instanceof PListDict || value instanceof PListArray) {
            return null;
        }
        // Numbers print as Java prints them: integer 12 gives "12", real 1.5 gives "1.5"; a byte[]
        // prints as an array reference, not its contents.
        return value.toString();
    }

    /**
     * false when the key is missing or holds no boolean.
     */
    public boolean getBool(String key) {
        // Only a Boolean counts: a string "true" still gives false.
        return Boolean.TRUE.equals(get(key));
    }
}
