/*
 * Checks the home screen's zixun tab, a web page. It must load the configured index_tag_url and
 * expose the liveapp JavaScript interface only while the page stays on that URL. Navigation is
 * driven by calling the page's WebViewClient directly with requests built by request.
 */
package com.bratetix.commonapp.module.home;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.RoomTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeZixunFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A minimal main-frame GET with a user gesture and no headers, enough for
     * shouldOverrideUrlLoading to read its URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void newsPageLoadsTheConfiguredUrlAndKeepsTheBridgeOnItsHostOnly() {
        HomeActivityLay home = HomeActivityLayTest.openHome();
        HomeZixunFragment zixun = HomeRecoFragmentTest.page(home, HomeZixunFragment.class);
        // The WebView is the first child of the webview container, not the container itself.
        WebView web = (WebView) ((ViewGroup) zixun.getView().findViewById(R.id.webview)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        String index = App.getApp().getAppConfig().index_tag_url;
        assertEquals(index, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("liveapp"));

        // Leaving for another host must load that URL with the index as Referer and remove the
        // interface. Returning to a path under the index must put it back.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("https://elsewhere.example/page"));
        assertEquals("https://elsewhere.example/page", shadow.getLastLoadedUrl());
        assertEquals(index, shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(shadow.getJavascriptInterface("liveapp"));
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, request(index + "/detail"));
        assertNotNull(shadow.getJavascriptInterface("liveapp"));
    }
}
