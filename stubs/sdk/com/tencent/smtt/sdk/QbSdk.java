// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk), which can't be had here: the
// system WebView is used (see WebView) and reads no device ids, so these switches do nothing.
package com.tencent.smtt.sdk;

public class QbSdk {
    public static void canGetDeviceId(boolean can) {
    }

    public static void canGetAndroidId(boolean can) {
    }

    public static void canGetSubscriberId(boolean can) {
    }
}
