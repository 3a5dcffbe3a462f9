/*
 * Web page screen: web_view is looked up in onFindView and then used by afterOnCreate, back
 * handling and onDestroy, so onFindView must run before afterOnCreate. Title and url both come
 * from the starting intent's extras, and an empty one is simply skipped.
 */
package com.bratetix.commonapp.widget.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.PlainScreenActivity;

/**
 * Shows the page of the "url" extra in a web view under the "title" extra.
 */
public class WebActivity extends PlainScreenActivity {

    private WebView web_view;

    public static void startFrom(Context context, Intent intent) {
        open(context, intent, WebActivity.class);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        super.onFindView(savedInstanceState);
        web_view = findViewById(R.id.web_view);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        web_view.getSettings().setJavaScriptEnabled(true);
        // With its own WebViewClient set, links tapped in the page load inside this view instead
        // of being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the view stays blank; nothing else loads it.
        if (!TextUtils.isEmpty(url)) {
            web_view.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history: after following two links it takes two presses to
        // return to the first page and a third to close the screen.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the superclass teardown; web_view must not be touched after this call.
        web_view.destroy();
        super.onDestroy();
    }
}
