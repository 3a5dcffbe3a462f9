// Stand-in for the OpenInstall attribution SDK (com.fm.openinstall), which can't be had here: no
// install or wake-up is attributed, so init does nothing and getInstall/getWakeUp hand their
// adapters an AppData with no channel and no data, on the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData()));
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(new AppData()));
    }
}
