/*
 * Appends a token query parameter to a page address, choosing "?" or "&" as the separator from
 * what the url already holds.
 */
package com.bratetix.commonapp.config;

import android.text.TextUtils;

public class UrlHelper {

    /**
     * Adds the user's token to a page address: "a/b" gives "a/b?token=t", "a/b?x=1" gives
     * "a/b?x=1&token=t". An empty token or url leaves the url as it is.
     */
    public static String paramUrlToken(String url, String token) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?token=" + token;
        }
        // A url already ending in "?" or "&" gets no extra separator, so "a?" gives "a?token=t".
        return url + (url.endsWith("?") || url.endsWith("&") ? "" : "&") + "token=" + token;
    }
}
