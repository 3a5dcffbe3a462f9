// Stand-in for the Umeng social SDK (com.umeng.socialize), which can't be had here: there is no
// QQ, WeChat or Sina app to sign in with, so getPlatformInfo reports onStart and then, on the main
// thread, onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action number handed to the listener for a user info request. */
    public static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is kept but never read here, whereas in Umeng its isNeedAuthOnGetUserInfo setting
     * decides whether getPlatformInfo asks the user to authorize again.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_INFO,
                new IllegalStateException(platform + " app is not installed")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform page is ever opened, so no result belongs here
    }

    public void release() {
        config = null;
    }
}
