// Stand-in for the Tencent X5 web view SDK's client (see WebView): the system WebView hands its
// URL loads to it.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
