// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), which can't be had here:
// init answers that it is ready; getPhoneInfo and openLoginAuth answer that no carrier login is to
// be had here, so the app offers its other ways to log in. Answers come on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_CARRIER = 1023;
    private static final String NO_CARRIER = "no carrier one-key login here";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        // nothing is logged here
    }

    public void init(Context context, String appId, final InitListener listener) {
        post(() -> listener.getInitStatus(CODE_SUCCESS, "init done"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        post(() -> listener.getPhoneInfoStatus(CODE_NO_CARRIER, NO_CARRIER));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        // no auth page is ever shown here
    }

    /** No auth page opens, so the login listener is never called. */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        post(() -> openListener.getOpenLoginAuthStatus(CODE_NO_CARRIER, NO_CARRIER));
    }

    public void finishAuthActivity() {
        // no auth page is ever open here
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
