/*
 * Shows the About screen: the installed version, the company name, fixed help-page rows and a list
 * of extra entries fetched from the server, each opened in WebActivity. The update row checks the
 * server for a newer version, offers a dialog, downloads the APK into DIR.TEMP_APK and hands it to
 * the system installer. Network callbacks do not touch the UI directly: they post VersionData or
 * AboutListData through EventBus, and the two onChanged subscribers react on the main thread.
 * Touch counters on the logo, version and title switch on hidden debug behaviour.
 */
package com.bratetix.commonapp.module.setting.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.launcher.UpDateListener;
import com.bratetix.commonapp.module.launcher.UpDateTip;
import com.bratetix.commonapp.pojo.launcher.AppUpdate;
import com.bratetix.commonapp.pojo.setting.AboutDetailResponse;
import com.bratetix.commonapp.pojo.setting.AboutItem;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.okhttp.simple.HttpListener;
import lib.recyclerview.AutoMeasureLinearLayoutManager;
import lib.util.FileUtil;
import lib.util.IntentUtil;
import lib.util.PackageUtil;
import lib.util.SysUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Each counter counts only ACTION_DOWN events on its view, so one tap adds exactly one however
     * many move or up events follow.
     */
    private int logoDownCount = 0;
    private int versionDownCount = 0;
    private int titleDownCount = 0;

    private ImageView iv_logo;
    private TextView tv_version;
    private TextView tv_company;
    private LinearLayout tiaokuanLL;
    private LinearLayout updateLL;
    private LinearLayout lianxiLL;
    private ImageView iv_back;
    private MyRecyclerView rv_item;
    private Adapter mAdapter;
    private ArrayList<AboutItem> mDetails;
    private TextView tv_title;

    /**
     * Click listeners keyed by AboutItem id, so rebinding a row reuses its listener instead of
     * making a new one.
     */
    private HashMap<String, ItemClickListener> mUserInfoListeners;

    private UpDateTip mUpDateTip;
    private String mApkUrl;
    private String mUpdateVersion;
    /**
     * Remembered so onActivityResult can retry the install after the user has been sent to the
     * unknown-sources settings screen.
     */
    private String mApkPath;


    private String mCurrentVersion;
    private boolean isForceUpDate = false;
    /**
     * One shared instance that is filled in and posted as the update-check event; it is posted on
     * failure too, so onChanged always dismisses the progress.
     */
    private VersionData versionData = new VersionData();
    private String lodingtxt = "";
    /**
     * Carries no data; posting it only tells onChanged to refresh the list on the main thread.
     */
    private AboutListData aboutListData = new AboutListData();

    public static void startFrom(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, bracketing the whole
        // lifetime in which the subscribers can receive posts.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // initList must run before getDetails, because the fetch callback fills mDetails and the
        // refresh calls mAdapter, which initList creates.
        showVersion();
        initList();
        getDetails();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_logo = findViewById(R.id.iv_logo);
        tv_version = findViewById(R.id.tv_version);
        tv_company = findViewById(R.id.tv_company);
        tiaokuanLL = findViewById(R.id.tiaokuanLL);
        updateLL = findViewById(R.id.updateLL);
        lianxiLL = findViewById(R.id.lianxiLL);
        rv_item = findViewById(R.id.rv_item);
        tv_title = findViewById(R.id.tv_title);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        tv_company.setText(App.getApp().getAppConfig().company_name);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        updateLL.setOnClickListener(this);
        tiaokuanLL.setOnClickListener(this);
        lianxiLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updateLL:
                checkVersonUpdate();
                break;
            case R.id.tiaokuanLL:
                // Both help rows open the same help page endpoint and differ only in the id
                // parameter and the title string.
                Intent tiaoKuanIntent = new Intent();
                tiaoKuanIntent.putExtra("url", NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=4&type=new");
                tiaoKuanIntent.putExtra("title", getResources().getString(R.string.About_txt_3));
                WebActivity.startFrom(this, tiaoKuanIntent);
                break;
            case R.id.lianxiLL:
                Intent lianxiIntent = new Intent();
                lianxiIntent.putExtra("url", NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=6&type=new");
                lianxiIntent.putExtra("title", getResources().getString(R.string.About_txt_4));
                WebActivity.startFrom(this, lianxiIntent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The debug block below uses exact equality, so it fires only while the logo count is
        // exactly 20 and the version count exactly 5; one more tap on either view stops it, but
        // taps on the title while both hold fire it again.
        if (v.getId() == R.id.iv_logo) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoDownCount++;
            }
        } else if (v.getId() == R.id.tv_version) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                versionDownCount++;
            }
        } else if (v.getId() == R.id.tv_title) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                titleDownCount++;
            }
        }
        //隐藏的调试入口
        if (logoDownCount == 20 && versionDownCount == 5) {
            //此处关闭实名审核
            App.getApp().getAppConfig().need_person_verify = false;
            //调用调试接口
            HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
            // Sends a debug report with the current user id, then opens the contact page by
            // simulating a click on its row.
            param.action("debug");
            param.add("userid", App.getApp().getUserInfo().userid);
            param.add("error", "click Logo 25 to startshow");
            HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", param, new HttpListener() {


            });
            //打开联系我们页面
            lianxiLL.callOnClick();
        }
        //开启debug模式
        if (titleDownCount == 5) {
            // Fires once the title has had exactly five presses, switching NetConfig into debug
            // mode and letting it recompute its host.
            NetConfig.DEBUG = true;
            NetConfig.notifyHost();
            showToastShort("已切换Debug状态");
        }
        // Returning false leaves the event unconsumed, so the view's normal click and touch
        // handling still runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dropping the cached listeners releases the AboutItem references they hold.
        clearItemListener();
        super.onDestroy();
    }


    private void showVersion() {
        mCurrentVersion = PackageUtil.getVersionName(this);
        // Keeps only the part before the first underscore: a version name "2.3.1_beta" shows as
        // "2.3.1"; a name with no underscore is kept whole.
        String[] vs = mCurrentVersion.split("_");
        mCurrentVersion = vs[0];
        tv_version.setText(vs[0]);
    }

    private void checkVersonUpdate() {
        showProgress();
        try {
            // The version is re-read here rather than trusting mCurrentVersion, and is cut at the
            // underscore the same way as in showVersion.
            String version = PackageUtil.getVersionName(this);
            String[] vs = version.split("_");
            mCurrentVersion = vs[0];

            // Cache cleanup runs on its own thread in parallel with the request and does not block
            // or report back to the check.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(DIR.TEMP_APK);
                    if (file.exists()) {
                        File[] files = file.listFiles();
                        for (File f : files) {
                            String name = f.getName();
                            if (name.contains(".apk")) {
                                String s = name.replace(".apk", "");
                                int i = PackageUtil.compareVersionName(mCurrentVersion, s);
                                // Each cached file name minus ".apk" is taken as a version, e.g.
                                // "1.2.0.apk" gives "1.2.0"; it is deleted when compareVersionName
                                // against the current version returns 1 or 0.
                                if (i == 1 || i == 0) {
                                    FileUtil.deleteFile(f);
                                }
                            }
                        }
                    }
                }
            }).start();

            // Sends the trimmed current version and the package name; the server decides whether
            // an update applies.
            HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
            p.action("app_update");
            p.add("version", mCurrentVersion);
            p.add("packagename", getPackageName());
            HttpUtils.getInstance().get(NetConfig.VERSONCHECKHOST + "iumobile/apis/index.php?", p, new HttpListener() {
                @Override
                public void onException(Throwable exception) {
                    showToastShort(getResources().getString(R.string.Tip_Net_E));
                    // Posting even on failure lets onChanged dismiss the progress; apkUrl is then
                    // only set if an earlier check filled it.
                    EventBus.getDefault().post(versionData);
                }

                @Override
                public void onHttpSuccess(String result) {
                    try {
                        Gson gson = new Gson();
                        AppUpdate appUpdate = gson.fromJson(result, AppUpdate.class);
                        if (appUpdate.getCode().equals(NetConfig.CODE_SUCCESS)) {
                            mApkUrl = appUpdate.url;
                            mUpdateVersion = appUpdate.version;
                            // Only the exact string "1" marks a forced update; any other value
                            // leaves isForceUpDate as it was.
                            if ("1".equals(appUpdate.version_must)) {
                                isForceUpDate = true;
                            }
                            if (versionData == null) {
                                versionData = new VersionData();
                            }
                            versionData.force = isForceUpDate;
                            versionData.apkUrl = mApkUrl;
                            versionData.upversion = mUpdateVersion;
                            versionData.update_content = appUpdate.update_content;
                            versionData.updateList = appUpdate.app_update_content_list;
                        } else {
                            showToastShort(getResources().getString(R.string.About_tip_2));
                        }
                    } catch (Exception e) {
                        showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                    }
                    // Posted after success, a non-success code or a parse error alike, so the
                    // progress dialog is always closed.
                    EventBus.getDefault().post(versionData);
                }
            });
        } catch (Exception e) {
            // Covers failures before the request is sent, and still posts so the progress is
            // dismissed.
            showToastShort(getResources().getString(R.string.About_tip_1));
            EventBus.getDefault().post(versionData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChanged(VersionData data) {
        dismissProgress();
        // The dialog appears only when the server supplied a download URL; an empty or null apkUrl
        // just closes the progress.
        if (!TextUtils.isEmpty(data.apkUrl)) {
            showUpDateTip(data.updateList, data.upversion);
        }
    }

    private void showUpDateTip(List<String> list, String upversion) {
        // The dialog is built once with the first list and version it gets; later calls only show
        // it again.
        if (mUpDateTip == null) {
            mUpDateTip = new UpDateTip(this, list, upversion);
            mUpDateTip.setForce(isForceUpDate);
            mUpDateTip.setListener(new UpDateListener() {
                @Override
                public void onGO() {
                    openURL();
                }

                @Override
                public void onDownLoad() {
                    downLoadApk();
                }

                @Override
                public void onCancel() {
                    mUpDateTip.dismiss();
                }
            });
        }
        mUpDateTip.show();
    }

    private void openURL() {
        startActivity(IntentUtil.getExplorerIntent(mApkUrl));
    }

    private void downLoadApk() {
        lodingtxt = getResources().getString(R.string.Launcher_tip_3);
        // The target name is built from the server version, e.g. version "1.3.0" gives TEMP_APK +
        // "1.3.0.apk".
        String file = DIR.TEMP_APK + mUpdateVersion + ".apk";
        File f = new File(file);
        // A version string holding path separators or ".." would resolve outside the temp folder,
        // so the download is refused before any file is touched.
        if (!isInApkDir(f)) {
            showToastShort(getResources().getString(R.string.Tip_Net_E));
            return;
        }
        // An existing file is installed directly only if the preferences mark this version as
        // fully downloaded; otherwise it is taken as a partial download and deleted.
        if (f.exists()) {
            if (isVersionLoaded(mUpdateVersion)) {
                if (mUpDateTip != null) {
                    mUpDateTip.dismiss();
                }
                installAPK(f.getPath());
                return;
            } else {
                f.delete();
            }
        }

        // Switches the dialog into its download state before the transfer starts.
        mUpDateTip.downUpdateUi(true);

        HttpUtils.getInstance().load(mApkUrl, file, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                super.onException(exception);
                dismissProgressAll();
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }

            @Override
            public void onResponseProgress(long current, long count, boolean done) {
                // Converts bytes into a whole percentage for the dialog: 512 of 2048 bytes gives
                // 25.0, passed as 25.
                float p = current / (float) count;
                p = p * 100;
                String s = String.valueOf(p);
                if (s.length() > 5) {
                    s = s.substring(0, 5);
                }
                mUpDateTip.setPro((int) p);
            }

            @Override
            public void onLoadFileDone(String fileName) {
                super.onLoadFileDone(fileName);
                if (mUpDateTip != null) {
                    mUpDateTip.dismiss();
                }
                showProgress(getResources().getString(R.string.Launcher_tip_4));
                // The marker is written only after the download completes, which is what lets
                // isVersionLoaded tell a finished file from a partial one.
                setVersionLoaded(mUpdateVersion);
                dismissProgressAll();
                installAPK(fileName);

            }
        });
    }


    /**
     * Compares canonical paths, so "a/./b" and symbolic links resolve before the check; any
     * IOException counts as outside the folder.
     */
    private boolean isInApkDir(File f) {
        try {
            File base = new File(DIR.TEMP_APK).getCanonicalFile();
            return base.equals(f.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    private void installAPK(String file) {
        mApkPath = file;
        // From Android O the app needs permission to install packages; without it the user is sent
        // to the settings screen and the install resumes in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // Request code 19 links this settings screen to the retry in onActivityResult.
                startActivityForResult(intent, 19);
            } else {
                SysUtil.installApk(this, file);
            }
        } else {
            SysUtil.installApk(this, file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The condition reads as RESULT_OK, or request 19 with the permission now granted; so a
        // cancelled settings screen still installs when the permission was turned on, while
        // RESULT_OK with another request code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen may answer RESULT_CANCELED even when the leave was given.
        if (resultCode == RESULT_OK || requestCode == 19 && getPackageManager().canRequestPackageInstalls()) {
            if (requestCode == 19) {
                installAPK(mApkPath);
            }
        } else {
            // Reached when the result is not OK and either the request was not 19 or the
            // permission is still missing.
            showToastLong(getResources().getString(R.string.Tip_INSTALLAPK_E));
        }
    }

    /**
     * commit writes synchronously, so the marker is stored before installAPK runs.
     */
    private void setVersionLoaded(String version) {
        SharedPreferences sp = getSharedPreferences("version", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loadversion", version);
        editor.commit();
    }

    /**
     * An empty default means that when no version was ever recorded, any real version string is
     * reported as not loaded.
     */
    private boolean isVersionLoaded(String version) {
        SharedPreferences sp = getSharedPreferences("version", MODE_PRIVATE);
        String lastVersion = sp.getString("loadversion", "");
        if (lastVersion.equals(version)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The adapter wraps mDetails itself, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    private void initList() {
        mDetails = new ArrayList<>();
        mAdapter = new Adapter(this, mDetails);
        AutoMeasureLinearLayoutManager layoutManager = new AutoMeasureLinearLayoutManager(this);
        rv_item.setLayoutManager(layoutManager);
        rv_item.setAdapter(mAdapter);
    }

    /**
     * The list is cleared only on a success code; an empty or null data array empties it, while a
     * parse error or error code leaves the previous entries.
     */
    private void getDetails() {
        String url = NetConfig.HOST + "v1/about_page_list?";
        HttpUtils.getInstance().get(url, null, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AboutDetailResponse response = gson.fromJson(result, AboutDetailResponse.class);
                    if (response.getCode().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<AboutItem> data = response.data;
                        mDetails.clear();
                        if (data != null && data.size() != 0) {
                            mDetails.addAll(data);
                        }
                    }
                } catch (Exception e) {

                }
                // Posted whatever the outcome, so the list is redrawn on the main thread after
                // every response.
                EventBus.getDefault().post(aboutListData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChanged(AboutListData data) {
        // Runs on the main thread, as RecyclerView updates require.
        mAdapter.notifyDataSetChanged();
    }

    private class Holder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Binds each AboutItem's title into one row of item_about_list.
     */
    private class Adapter extends BaseAdapter<Holder, AboutItem> {

        public Adapter(Context context, ArrayList<AboutItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_about_list, parent, false);
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View view, int ViewType) {
            return new Holder(view);
        }

        @Override
        protected void afterBindViewHolder(Holder vh, int position) {
            AboutItem item = getItem(position);
            vh.tv_name.setText(item.title);
            // Items with the same id share the first listener made for that id, so they open the
            // first item's address.
            vh.itemView.setOnClickListener(addItemListener(item.id, item));
        }
    }


    /**
     * The map is created lazily on first bind; a listener is made only for an id not seen before.
     */
    private ItemClickListener addItemListener(String id, AboutItem item) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<>();
        }
        ItemClickListener l = mUserInfoListeners.get(id);
        if (l == null) {
            l = new ItemClickListener(item);
            mUserInfoListeners.put(id, l);
        }
        return l;
    }

    private void clearItemListener() {
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    /**
     * Opens the item's address in WebActivity under the item's title.
     */
    private class ItemClickListener implements View.OnClickListener {
        private AboutItem mItem;

        public ItemClickListener(AboutItem item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent();
            i.putExtra("url", mItem.http_address);
            i.putExtra("title", mItem.title);
            WebActivity.startFrom(AboutActivity.this, i);
        }
    }

}
