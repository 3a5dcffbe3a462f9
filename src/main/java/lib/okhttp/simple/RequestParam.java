/*
 * An ordered list of key/value pairs for a request. Duplicates are kept, so one key may appear
 * several times.
 */
package lib.okhttp.simple;

import java.util.ArrayList;

/**
 * Request parameters in the order they were added.
 */
public class RequestParam {

    private final ArrayList<ParamKV> params = new ArrayList<>();

    public void add(String key, String value) {
        params.add(new ParamKV(key, value));
    }

    /**
     * Returns the live list, so changes the caller makes to it show in later calls.
     */
    public ArrayList<ParamKV> getParams() {
        return params;
    }

    public static class ParamKV {
        private final String key;
        private final String value;

        public ParamKV(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
