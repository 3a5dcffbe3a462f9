/*
 * Adds nothing to WebView; both constructors pass straight through, so it can be created in code
 * or inflated from a layout.
 */
package com.bratetix.commonapp.widget.view.roomlux;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that can play an svga page; LuxGiftView only keeps a reference to it.
 */
public class QianDuWebView extends WebView {
    public QianDuWebView(Context context) {
        super(context);
    }

    public QianDuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
