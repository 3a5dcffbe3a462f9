// Stand-in for the Tencent X5 web view SDK's value callback (see WebView): the system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
