/*
 * Shows, inside a WebView, the page whose address comes from the app config's index_tag_url, and
 * keeps the "liveapp" JavaScript bridge bound to this fragment only while pages share that
 * address's host. onFindView reads the view and the starting URL, and afterOnCreate configures the
 * view and loads it. After that, the WebViewClient loads every later navigation itself. webUrl is
 * shared state: it holds the page last loaded and is sent as the Referer header of the next load.
 */
package com.bratetix.commonapp.module.home;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class HomeZixunFragment extends BaseFragment{

    private WebView webView;
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Starts empty and is set in onFindView. After that it tracks the URL most recently loaded
     * through shouldOverrideUrlLoading.
     */
    private String webUrl="";

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.fragment_home_zixun);
    }

    @Override
    protected void onFindView(Bundle bundle) {
        webView= findViewById(R.id.webview);
        webUrl= App.getApp().getAppConfig().index_tag_url;
        Log.d("weburl","webUrl==="+webUrl);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
        // Settings and clients must be in place before the first loadUrl, so the order of these
        // two calls matters. Both use the webView and webUrl set in onFindView.
        initWebview();
        webView.loadUrl(webUrl);

    }

    private void initWebview() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUserAgentString("User-Agent:Android");
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setTextZoom(100);
        mWebSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "liveapp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The header is set before webUrl is overwritten below, so it carries the page
                // being left. Going from the index page to page B sends the index URL as Referer,
                // and then webUrl becomes B.
                extraHeaders.put("Referer", webUrl);
                // The bridge is added or removed on each navigation, so a page on another host
                // does not get "liveapp" and a return to the index host gets it back.
                if (isIndexHost(url)) {
                    view.addJavascriptInterface(HomeZixunFragment.this, "liveapp");
                } else {
                    view.removeJavascriptInterface("liveapp");
                }
                view.loadUrl(url, extraHeaders);
                webUrl = url;
                // Returning true tells the WebView the load was already started by the loadUrl
                // call above.
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView arg0, int arg1) {
                super.onProgressChanged(arg0, arg1);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                return true;
            }
        });
    }

    /**
     * Compares hosts without regard to letter case, so two hosts that differ only in case match. A
     * null config value, a null url or an index URL that parses to no host gives false.
     */
    private boolean isIndexHost(String url) {
        String indexUrl = App.getApp().getAppConfig().index_tag_url;
        if (indexUrl == null || url == null) {
            return false;
        }
        String indexHost = Uri.parse(indexUrl).getHost();
        return indexHost != null && indexHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
