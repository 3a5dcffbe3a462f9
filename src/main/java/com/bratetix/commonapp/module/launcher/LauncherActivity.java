/*
 * Runs a fixed chain, each step started from the callback of the one before: permission check,
 * config load, version check, splash image, then the hand-off. Every permission outcome, a refusal
 * or never-ask included, ends in loadConfig. Every later branch ends in nextActivity except two: a
 * missing config with none saved, which waits on a retry dialog, and an update tip, which waits on
 * the user. mUpDateTip, versionData and mApkPath carry an update across the tip, the download and
 * the install-permission round trip.
 */
package com.bratetix.commonapp.module.launcher;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.welcome.AppGuideActivity;
import com.bratetix.commonapp.pojo.launcher.AppUpdate;
import com.bratetix.commonapp.pojo.shop.PropConfigBean;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import lib.okhttp.simple.HttpListener;
import lib.util.IntentUtil;
import lib.util.PackageUtil;
import lib.util.SysUtil;
import permissions.dispatcher.PermissionRequest;

/**
 * Start-up after the agreement: settles the permissions (LauncherActivityPermissionsDispatcher),
 * loads the app config and, beside it, the props' configuration, checks for a newer version
 * (UpDateTip) and asks for the splash image, then hands on to AppGuideActivity with it as "picpath".
 */
public class LauncherActivity extends BaseActivity {

    private UpDateTip mUpDateTip;
    private VersionData versionData;
    private String mApkPath;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher1);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ((ImageView) findViewById(R.id.iv_launcher)).setImageResource(R.drawable.qiandu);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The dispatcher picks onPermissionOK, the tip or a system request; the answers come back
        // through onRequestPermissionsResult below.
        LauncherActivityPermissionsDispatcher.onPermissionOKWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LauncherActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onPermissionOK() {
        loadConfig();
    }

    void showPermissionTip(final PermissionRequest request) {
        // Not cancelable, so the user must answer: allow calls proceed for the system request,
        // deny calls cancel.
        new AlertDialog.Builder(this)
                .setMessage(R.string.Launcher_tip_1)
                .setCancelable(false)
                .setPositiveButton(R.string.Launcher_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Launcher_deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * The app runs without them: only the splash cache and device info are lost.
     */
    void onPermissionRefuse() {
        showToastShort(getResources().getString(R.string.Launcher_tip_2));
        // Start-up then goes on exactly as if the permissions had been granted.
        loadConfig();
    }

    void onPermissionNeverAsk() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.Launcher_tip_5)
                .setCancelable(false)
                .setPositiveButton(R.string.Launcher_settings, (dialog, which) -> {
                    // Settings opens on top, but start-up is not held back: loadConfig runs right
                    // away.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                    loadConfig();
                })
                .setNegativeButton(R.string.Launcher_deny, (dialog, which) -> loadConfig())
                .show();
    }

    private void loadConfig() {
        // The prop config request is sent first and never waited for; its result is stored on its
        // own whenever it comes.
        loadPropConfig();
        HttpUtils.getInstance().get(NetConfig.HOST + NetConfig.version + NetConfig.config, null, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A network failure and an unreadable body both become a null config and take the
                // same path in onConfig.
                onConfig(null);
            }

            @Override
            public void onHttpSuccess(String result) {
                AppConfig config = null;
                try {
                    // Only the "data" member is mapped into AppConfig; a body without it, or one
                    // that is not an object, leaves config null.
                    JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                    config = new Gson().fromJson(data, AppConfig.class);
                } catch (Exception e) {
                }
                onConfig(config);
            }
        });
    }

    /**
     * The avatar frames that the me tab shows; a failed or unreadable answer keeps what was saved
     * before, and the launch goes on without waiting for it.
     */
    private void loadPropConfig() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("prop_config");
        HttpUtils.getInstance().get(NetConfig.HOST + NetConfig.prop_config, p, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    PropConfigBean config = new Gson().fromJson(result, PropConfigBean.class);
                    // Saved only when data is present, so an empty answer never overwrites the
                    // stored config.
                    if (config.getData() != null) {
                        App.getApp().savePropConfigToPreference(config);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * With no config from now or from an earlier start the app can't go on, so it offers to retry.
     */
    private void onConfig(AppConfig config) {
        if (config != null) {
            // A fresh config replaces the saved one; with no fresh one but one saved before,
            // start-up goes on with the saved one.
            App.getApp().saveAppConfig(config);
            NetConfig.notifyHost();
        } else if (App.getApp().getAppConfig() == null) {
            // The dialog has only a retry button and can't be cancelled, so the user stays here
            // until a config loads.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.Tip_Net_E)
                    .setCancelable(false)
                    .setPositiveButton(R.string.Launcher_retry, (dialog, which) -> loadConfig())
                    .show();
            return;
        }
        checkVersion();
    }

    private void checkVersion() {
        // Only the part before the first underscore is sent, e.g. a version name "2.1.0_beta"
        // gives "2.1.0"; a name without an underscore is sent whole.
        final String current = PackageUtil.getVersionName(this).split("_")[0];
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("app_update");
        p.add("version", current);
        p.add("packagename", getPackageName());
        HttpUtils.getInstance().get(NetConfig.VERSONCHECKHOST + "iumobile/apis/index.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A failed check does not stop start-up; it skips to the splash image.
                loadLauncherImg();
            }

            @Override
            public void onHttpSuccess(String result) {
                VersionData data = null;
                try {
                    AppUpdate u = new Gson().fromJson(result, AppUpdate.class);
                    // An update is offered only with a success code, a non-empty apk url and
                    // compareVersionName(server, current) returning 1; any other result leaves
                    // data null and skips the tip.
                    if (NetConfig.CODE_SUCCESS.equals(u.getCode()) && !TextUtils.isEmpty(u.url)
                            && PackageUtil.compareVersionName(u.version, current) == 1) {
                        data = new VersionData();
                        data.apkUrl = u.url;
                        data.webUrl = u.getWebUrl();
                        data.upversion = u.version;
                        // Only "1" makes the update forced; null or any other value does not.
                        data.force = "1".equals(u.version_must);
                        data.updateList = u.app_update_content_list;
                        data.update_content = u.update_content;
                    }
                } catch (Exception e) {
                }
                // Null covers both "no update" and any parse error.
                if (data == null) {
                    loadLauncherImg();
                } else {
                    showUpDateTip(data);
                }
            }
        });
    }

    private void showUpDateTip(final VersionData data) {
        // Kept in a field because downLoadApk reads the url and version after the user taps
        // download.
        versionData = data;
        mUpDateTip = new UpDateTip(this, data.updateList, data.upversion);
        mUpDateTip.setForce(data.force);
        mUpDateTip.setListener(new UpDateListener() {
            @Override
            public void onDownLoad() {
                downLoadApk();
            }

            @Override
            public void onCancel() {
                // The tip is dismissed only on this path; download and go leave it up.
                mUpDateTip.dismiss();
                loadLauncherImg();
            }

            @Override
            public void onGO() {
                // Opens the web page in a browser; start-up does not go on from this button.
                startActivity(IntentUtil.getExplorerIntent(data.webUrl));
            }
        });
        mUpDateTip.show();
    }

    /**
     * The tip stays up while the installer runs, so "skip" (when not forced) still goes on.
     */
    private void downLoadApk() {
        // Named after the new version, e.g. upversion "2.2.0" gives TEMP_APK + "2.2.0.apk", so a
        // second download of the same version uses the same path.
        String file = DIR.TEMP_APK + versionData.upversion + ".apk";
        mUpDateTip.downUpdateUi(true);
        HttpUtils.getInstance().load(versionData.apkUrl, file, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // Only a toast: the tip stays in download mode and start-up does not go on by
                // itself.
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }

            @Override
            public void onResponseProgress(long current, long count, boolean done) {
                // A count of zero is skipped, which also keeps out a division by zero; e.g.
                // 3,000,000 of 12,000,000 bytes gives 25.
                if (count > 0) {
                    mUpDateTip.setPro((int) (current * 100 / count));
                }
            }

            @Override
            public void onLoadFileDone(String fileName) {
                installAPK(fileName);
            }
        });
    }

    private void installAPK(String file) {
        // Remembered so the install can resume from onActivityResult after the settings round
        // trip.
        mApkPath = file;
        // From Android O an app needs the user's leave to install packages; without it the
        // settings page for that leave is opened under request code 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 19);
        } else {
            SysUtil.installApk(this, file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 matches the request started in installAPK.
        if (requestCode == 19) {
            // The settings screen may answer RESULT_CANCELED even when the leave was given.
            if (resultCode == RESULT_OK || getPackageManager().canRequestPackageInstalls()) {
                // Calls installAPK again, which checks the leave once more and reopens settings if
                // it is still missing.
                installAPK(mApkPath);
            } else {
                showToastLong(getResources().getString(R.string.Tip_INSTALLAPK_E));
            }
        }
    }

    private void loadLauncherImg() {
        HttpUtils.getInstance().get(NetConfig.HOST + NetConfig.version + NetConfig.launcherimg, null, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A failure goes on with an empty picpath; start-up never stops at this step.
                nextActivity("");
            }

            @Override
            public void onHttpSuccess(String result) {
                String img = "";
                try {
                    // optString gives "" when img is missing; a body that is not JSON or has no
                    // data object keeps the initial "".
                    img = new JSONObject(result).getJSONObject("data").optString("img");
                } catch (Exception e) {
                }
                nextActivity(img);
            }
        });
    }

    private void nextActivity(String picpath) {
        Intent intent = new Intent();
        intent.putExtra("picpath", picpath);
        AppGuideActivity.startFrom(this, intent);
        // Finished so that going back from the guide does not return to the launcher.
        finish();
    }
}
