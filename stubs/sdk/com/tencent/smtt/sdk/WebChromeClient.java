// Stand-in for the Tencent X5 web view SDK's chrome client (see WebView): the system WebView hands
// titles, progress and file chooser requests to it.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    /** The system's file chooser request; the app reads nothing from it. */
    public static class FileChooserParams {
    }
}
