/*
 * Common base of server answers; subclasses add their payload fields and share the code and
 * message accessors.
 */
package com.bratetix.commonapp.pojo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Base of the server's answers, in the shape of ResponseResultNew: either code/msg or
 * api_code/api_msg; a missing code reads as api_code.
 */
public class ResponseResult implements Serializable {
    private String code;
    private int api_code;
    private String api_msg;

    public String getCode() {
        // Falls back to api_code, which is 0 when absent, so an answer with neither code reads
        // "0".
        return code == null ? String.valueOf(api_code) : code;
    }

    public String getApi_code() {
        return String.valueOf(api_code);
    }

    /**
     * The server's message, or msg when it sent none.
     */
    public String getApi_msg(String msg) {
        if (TextUtils.isEmpty(api_msg)) {
            // The fallback is stored in api_msg, so later calls return it even when given another
            // msg.
            api_msg = msg;
        }
        return "" + api_msg;
    }
}
