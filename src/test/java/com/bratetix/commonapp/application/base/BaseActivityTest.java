/*
 * Tests BaseActivity through Screen, a minimal subclass. It covers the loading dialog's show and
 * dismiss counting, refreshing the saved user from the ApiServer, and keeping location fixes
 * posted on EventBus. NetConfig.HOST and the EventBus registration are shared state, so each test
 * that changes them restores them in a finally block.
 */
package com.bratetix.commonapp.application.base;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.util.Await;
import com.bratetix.commonapp.widget.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Empty hooks give a BaseActivity with no content, enough to reach its inherited methods.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {
        }
    }

    @Test
    public void showProgressShowsTheLoadingDialogUntilEachShowIsDismissed() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showProgress();
        screen.showProgress("loading");
        // Runs work posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        // The loading picture's animation starts along with the dialog.
        assertTrue(((AnimationDrawable) dialog.findViewById(R.id.iv_gif).getBackground()).isRunning());

        screen.dismissProgress();
        shadowOf(Looper.getMainLooper()).idle();
        // Two shows and one dismiss leave the dialog showing: each show needs its own dismiss.
        assertTrue(dialog.isShowing());
        screen.dismissProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        screen.showProgress();
        screen.showProgress();
        // dismissProgressAll hides the dialog at once, however many shows are pending.
        screen.dismissProgressAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void getSelfUserInfoRefreshesTheSavedUserAndKeepsItsToken() throws Exception {
        ApiServer server = ApiServer.start();
        // HOST is static, so the test keeps its value and restores it after pointing HOST at its
        // own server.
        String host = NetConfig.HOST;
        try {
            NetConfig.HOST = server.base();
            UserInfo saved = new UserInfo();
            saved.token = "tk_1001";
            saved.nickname = "old";
            // The saved user carries the token the refresh must keep.
            App.getApp().saveUserInfo(saved);

            Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
            screen.getSelfUserInfo();
            // getSelfUserInfo answers asynchronously; a changed nickname shows the new user has
            // been saved.
            Await.until(() -> !"old".equals(App.getApp().getUserInfo().nickname));

            UserInfo user = App.getApp().getUserInfo();
            assertEquals("小鹿", user.nickname);
            assertEquals("1001", user.userid);
            assertEquals("5", user.richlevel);
            assertEquals("tk_1001", user.token);
            assertTrue(user.isVerified());
        } finally {
            NetConfig.HOST = host;
            server.stop();
        }
    }

    @Test
    public void aGoodLocationFixIsKeptInApp() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Registered so posted fixes reach the screen's subscriber methods, and unregistered in
        // finally so later posts don't reach it.
        EventBus.getDefault().register(screen);
        try {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(30.25);
            fix.setLongitude(120.17);
            fix.setCity("杭州");
            EventBus.getDefault().post(fix);
            // A failed fix comes after the good one; the assertions show it does not replace the
            // kept position or city.
            AMapLocation failed = new AMapLocation("gps");
            failed.setErrorCode(AMapLocation.ERROR_CODE_NO_POSITION);
            EventBus.getDefault().post(failed);
            // Runs deliveries posted to the main thread before App is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(30.25, App.getApp().getLatitude(), 0);
            assertEquals(120.17, App.getApp().getLongitude(), 0);
            assertEquals("杭州", App.getApp().getLocation());
        } finally {
            EventBus.getDefault().unregister(screen);
        }
    }
}
