/*
 * Wraps a successful OkHttp Response from executeGet; body() returns the live body, which the
 * caller reads and must close.
 */
package com.bratetix.commonapp.util;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of a blocking request; its body is read once, by the caller.
 */
public class ExecuteResponse {

    private final Response response;

    public ExecuteResponse(Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }
}
