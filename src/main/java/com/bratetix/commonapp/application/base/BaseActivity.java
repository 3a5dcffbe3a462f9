/*
 * An AppCompatActivity base that runs the creation hooks and shares common screen services. A
 * reference-counted loading dialog is created and shown on the UI thread. Toasts go through App.
 * The logged-in user is refreshed from v1/users and merged into the saved UserInfo by reflection.
 * The location permission is delegated to BaseActivityPermissionsDispatcher, whose results come
 * back through the location callbacks below. An EventBus location fix is stored in App. The dialog
 * is dismissed in onDestroy.
 */
package com.bratetix.commonapp.application.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.pojo.login.User;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.widget.dialog.ProgressDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import lib.okhttp.simple.HttpListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import permissions.dispatcher.PermissionRequest;

/**
 * Base of the app's screens. onCreate runs the hooks in the order onGetIntent → onSetContentView
 * → onFindView → onInitViews → onSetListener → afterOnCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * "1" while a room must be left at once; the room screens reset it to "0".
     */
    public static String isforce = "0";

    /**
     * A bitmap decoded off the main thread and posted back on EventBus.
     */
    public static class BitmapData {
        public Bitmap bitmap;
    }

    private ProgressDialog progressDialog;
    /**
     * Outstanding showProgress calls. It is changed on the calling thread, while the dialog itself
     * is touched only inside runOnUiThread.
     */
    private int progressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onGetIntent(getIntent());
        onSetContentView(savedInstanceState);
        onFindView(savedInstanceState);
        onInitViews(savedInstanceState);
        onSetListener(savedInstanceState);
        afterOnCreate(savedInstanceState);
    }

    protected void onGetIntent(Intent intent) {
    }

    protected abstract void onSetContentView(Bundle savedInstanceState);

    protected abstract void onFindView(Bundle savedInstanceState);

    protected void onInitViews(Bundle savedInstanceState) {
    }

    protected void onSetListener(Bundle savedInstanceState) {
    }

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The activity that owns the dialog's window is going away, so a showing dialog is closed
        // first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    // ---- loading dialog: every showProgress is matched by a dismissProgress; dismissProgressAll
    // hides it whatever the count.

    public void showProgress() {
        showProgress(null);
    }

    public void showProgress(final String msg) {
        // Extra dismissProgress calls can drive the count below zero; resetting here makes the
        // next show start from 1. Example: show, dismiss, dismiss leaves -1, and the next show
        // gives 0 and then 1.
        if (progressCount < 0) {
            progressCount = 0;
        }
        progressCount++;
        runOnUiThread(() -> {
            // A screen that is already closing shows no dialog. Each show replaces the message, so
            // the last caller's text is the one displayed.
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    public void dismissProgress() {
        // Example: two shows make the count 2; the first dismiss only brings it to 1, and the
        // second brings it to 0 and hides the dialog.
        if (--progressCount > 0) {
            return;
        }
        hideProgress();
    }

    /**
     * Clears the count too, so a later single show and dismiss pair behaves normally again.
     */
    public void dismissProgressAll() {
        progressCount = 0;
        hideProgress();
    }

    private void hideProgress() {
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    // ---- toasts

    public void showToastShort(String msg) {
        // App posts the toast to the main looper, so this works from any thread.
        App.getApp().showToastShort(msg);
    }

    public void showToastLong(String msg) {
        App.getApp().showToastLong(msg);
    }

    public void showCenterToastShort(final String msg) {
        runOnUiThread(() -> {
            Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    // ---- the logged-in user

    /**
     * Copies u's profile onto the saved user (or a new one) and saves it; false when u is null.
     */
    public boolean saveUserInfo(User u) {
        if (u == null) {
            return false;
        }
        // Starting from the saved user keeps its values for every field that u leaves null.
        UserInfo info = App.getApp().getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        if (!User2UserInfo(u, info)) {
            return false;
        }
        App.getApp().saveUserInfo(info);
        return true;
    }

    /**
     * Copies every field that u has (not null) onto the UserInfo field of the same name.
     */
    public boolean User2UserInfo(User u, UserInfo userInfo) {
        if (u == null || userInfo == null) {
            return false;
        }
        try {
            // Only fields declared in User itself are read, not inherited ones, and non-public
            // fields are skipped. A public User field with no public UserInfo field of the same
            // name throws NoSuchFieldException, which returns false and leaves any fields already
            // copied set on userInfo.
            for (Field f : User.class.getDeclaredFields()) {
                Object value = Modifier.isPublic(f.getModifiers()) ? f.get(u) : null;
                if (value != null) {
                    UserInfo.class.getField(f.getName()).set(userInfo, value);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e("BaseActivity", "User2UserInfo: ", e);
            return false;
        }
        return true;
    }

    /**
     * Refreshes the saved user from the server (v1/users) and posts it on EventBus.
     */
    public void getSelfUserInfo() {
        HttpUtils.getInstance().get(NetConfig.HOST + "v1/users?", null, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    User user = new Gson().fromJson(result, User.class);
                    // The event carries the merged UserInfo held by App, not the raw User; nothing
                    // is posted unless api_code equals CODE_SUCCESS and the save succeeds.
                    if (user != null && NetConfig.CODE_SUCCESS.equals(user.getApi_code()) && saveUserInfo(user)) {
                        EventBus.getDefault().post(App.getApp().getUserInfo());
                    }
                } catch (Exception e) {
                    Log.e("BaseActivity", "getSelfUserInfo: ", e);
                }
            }
        });
    }

    /**
     * Registers the app with WeChat under the config's WX_APPID, for WeChat login, share and pay.
     */
    protected void setSharePlatform() {
        AppConfig config = App.getApp().getAppConfig();
        // Without a config or with an empty WX_APPID, nothing is registered.
        if (config != null && !TextUtils.isEmpty(config.WX_APPID)) {
            WXAPIFactory.createWXAPI(this, config.WX_APPID, true).registerApp(config.WX_APPID);
        }
    }

    // ---- location permission (request code 2, BaseActivityPermissionsDispatcher)

    /**
     * Asks for the location permission; the answer reaches the four members below.
     */
    protected void checkLocationPermission() {
        BaseActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
    }

    /**
     * Granted: the screen that asked starts its location source.
     */
    public void onLocationPermission() {
    }

    public void showLocationPermissionTip(PermissionRequest request) {
        // Goes on to the system dialog at once, with no explanation shown first.
        request.proceed();
    }

    public void onLocationPermissionRefuse() {
        showToastShort(getString(R.string.base_location_refused));
    }

    public void onLocationPermissionNeverAsk() {
        showToastShort(getString(R.string.base_location_never_ask));
    }

    /**
     * A fix posted on EventBus by the location source reaches every registered screen; a good one
     * is kept in App for the requests that send the user's city and coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 is a successful AMap fix; failed fixes leave the stored location as
        // it was. A subclass must register with EventBus for this method to receive anything.
        if (location != null && location.getErrorCode() == 0) {
            App.getApp().setLocation(location.getLatitude(), location.getLongitude(), location.getCity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can route the result to onLocationPermission,
        // onLocationPermissionRefuse or onLocationPermissionNeverAsk.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
