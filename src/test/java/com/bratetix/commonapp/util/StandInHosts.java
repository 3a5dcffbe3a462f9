/*
 * Starts one ApiServer for the whole JUnit run and publishes its base URL as system properties.
 */
package com.bratetix.commonapp.util;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import apiserver.ApiServer;

/**
 * Points the app's hosts at the API server stand-in before NetConfig loads, so that every prefix
 * it builds (avatars, gift packs, covers) is on this machine: the settings commonapp.host and
 * commonapp.image name a server started for the whole run. The start calls point(); surefire
 * runs this as a listener before the first test.
 */
public class StandInHosts extends RunListener {

    public static ApiServer point() {
        ApiServer server = ApiServer.start();
        System.setProperty("commonapp.host", server.base());
        // commonapp.image is the base URL with its last character dropped, the trailing slash when
        // base() ends with one.
        System.setProperty("commonapp.image", server.base().substring(0, server.base().length() - 1));
        // The listener ignores the returned server, so it keeps running for the rest of the run.
        return server;
    }

    @Override
    public void testRunStarted(Description description) {
        point();
    }
}
