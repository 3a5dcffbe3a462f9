/*
 * Tests how NetConfig takes hosts from a saved AppConfig and builds image URLs from
 * NetConfig.IMAGE. The host fields are static and shared with other tests, so each test's changes
 * are undone after it.
 */
package com.bratetix.commonapp.config;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetConfigTest {

    /**
     * Values the static hosts held before a test, put back afterwards.
     */
    private String image, room, chat, extra;

    @Before
    public void keepHosts() {
        image = NetConfig.IMAGE;
        room = NetConfig.ROOM_SERVER;
        chat = NetConfig.CHAT_SERVER;
        extra = NetConfig.EXTRAHOST;
    }

    /**
     * JUnit runs this even after a failed test, so a changed host never leaks into later tests.
     */
    @After
    public void restoreHosts() {
        NetConfig.IMAGE = image;
        NetConfig.ROOM_SERVER = room;
        NetConfig.CHAT_SERVER = chat;
        NetConfig.EXTRAHOST = extra;
    }

    @Test
    public void notifyHostTakesTheHostsOfTheSavedConfig() {
        AppConfig config = new AppConfig();
        config.img_host = "https://img.test";
        config.websocket_host = "wss://ws.test";
        config.im_host = "im.test";
        config.list_host = "https://list.test";
        App.getApp().saveAppConfig(config);
        NetConfig.notifyHost();
        assertEquals("https://img.test", NetConfig.IMAGE);
        assertEquals("wss://ws.test", NetConfig.ROOM_SERVER);
        assertEquals("im.test", NetConfig.CHAT_SERVER);
        assertEquals("https://list.test/", NetConfig.EXTRAHOST);

        // an empty field keeps the host it had
        config.img_host = "";
        // Only im_host is new, so only CHAT_SERVER should change.
        config.im_host = "im2.test";
        App.getApp().saveAppConfig(config);
        NetConfig.notifyHost();
        assertEquals("https://img.test", NetConfig.IMAGE);
        assertEquals("im2.test", NetConfig.CHAT_SERVER);
    }

    @Test
    public void imageUrlsAreBuiltOnTheImageHost() {
        NetConfig.IMAGE = "https://img.test";
        assertEquals("https://img.test/photo/a.jpg", NetConfig.getImageUrl("/photo/a.jpg"));
        // A full URL is returned unchanged, without the image host.
        assertEquals("https://cdn.test/a.jpg", NetConfig.getImageUrl("https://cdn.test/a.jpg"));
        // With a size, "thumb100x80_" goes before the file name: "/photo/a.jpg" becomes
        // "/photo/thumb100x80_a.jpg" on the image host.
        assertEquals("https://img.test/photo/thumb100x80_a.jpg", NetConfig.getImageUrl("/photo/a.jpg", 100, 80));
        assertEquals("https://img.testa.jpg", NetConfig.getImageUrl("a.jpg", 100, 80));
    }
}
