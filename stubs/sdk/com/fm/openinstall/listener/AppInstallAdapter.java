// Stand-in for OpenInstall's install callback, which can't be had here (see OpenInstall).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
