/*
 * Supplies the app id, sign and environment flag that initZegoSDK takes, reading the first two
 * from GetAppIdConfig on each call.
 */
package com.bratetix.commonapp.application.base;

import com.bratetix.commonapp.module.room.anchor.GetAppIdConfig;

/**
 * The Zego app id and sign: the placeholders GetAppIdConfig holds.
 */
public class ZegoUtil {
    // the placeholder app is a test app
    private static final boolean TEST_ENV = true;

    public static long getAppID() {
        return GetAppIdConfig.appId;
    }

    public static byte[] getAppSign() {
        return GetAppIdConfig.appSign;
    }

    /**
     * Always true, so initZegoSDK is asked for the test environment.
     */
    public static boolean getIsTestEnv() {
        return TEST_ENV;
    }
}
