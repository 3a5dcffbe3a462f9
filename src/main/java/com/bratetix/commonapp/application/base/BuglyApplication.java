/*
 * Application that exposes itself through a static field for code needing a context,
 * pre-initialises UMConfigure and stops QbSdk reading device identifiers.
 */
package com.bratetix.commonapp.application.base;

import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

public class BuglyApplication extends App {

    public int updateDialog = 0;
    public int checkNotify = 0;
    public static BuglyApplication buglyApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until this onCreate runs.
        buglyApplication = this;
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY", "U_100");
        QbSdk.canGetDeviceId(false);
        QbSdk.canGetAndroidId(false);
        QbSdk.canGetSubscriberId(false);
    }
}
