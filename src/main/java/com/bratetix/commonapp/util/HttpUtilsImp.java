/*
 * Extends the shared request-parameter type with an action setter that stores its value through
 * the inherited add call.
 */
package com.bratetix.commonapp.util;

public class HttpUtilsImp {

    /**
     * The app's request parameters; action(x) is the "action" parameter that the php APIs switch on.
     */
    public static class RequestParam extends lib.okhttp.simple.RequestParam {

        public void action(String action) {
            add("action", action);
        }
    }
}
