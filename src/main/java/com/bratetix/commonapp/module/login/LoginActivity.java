/*
 * Runs the sign-in screen, offering a phone-number and password form, one-tap carrier login
 * through OneKeyLoginManager, and QQ, WeChat and Sina sign-in through UMShareAPI. The one-tap and
 * social buttons refuse to start until the agreement checkbox is ticked. The password and one-tap
 * routes post credentials and, on a success code, either open XuanZeZhangHaoActivity to pick among
 * several accounts (answered under request code 123) or call saveLoginInfo; the social route goes
 * straight to saveLoginInfo. saveLoginInfo stores the tokens in App, configures ZegoLiveRoom in
 * onInitSDK and then reaches checkUser, which moves on to MainActivity once App holds user info;
 * onResume runs the same check. OpenInstall install and wake-up data is kept in bindData,
 * persisted, reported to the server and attached to the one-tap, QQ and WeChat requests, while a
 * login banner fetched by getAdvList is shown through an EventBus event this activity posts to
 * itself.
 */
package com.bratetix.commonapp.module.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.AppLogger;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BuglyApplication;
import com.bratetix.commonapp.application.base.ZGBaseHelper;
import com.bratetix.commonapp.application.base.ZegoUtil;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.config.UrlHelper;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.home.hot.AdvDataChange;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.AdvResponse;
import com.bratetix.commonapp.pojo.login.LoginResponse;
import com.bratetix.commonapp.pojo.login.User;
import com.bratetix.commonapp.router.manager.RouterManager;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.SPUtils;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

import java.util.ArrayList;
import java.util.Map;

import lib.okhttp.simple.HttpListener;
import lib.util.IntentUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements UMAuthListener so the social SDK reports the start, completion, error and cancel of
 * QQ, WeChat and Sina authorization directly to this activity.
 */
public class LoginActivity extends BaseActivity implements UMAuthListener {


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    /**
     * Opens this screen through the router entry registered under LOGINACTIVITY, handing the given
     * intent to that entry.
     */
    public static void startFrom(Context context, Intent data) {
        RouterManager.getActivityRouter("LOGINACTIVITY").startActivity(context, data);
    }

    LinearLayout ll_bot;
    LinearLayout tv_login2;
    ImageView iv_back;
    private LinearLayout ll_login;
    private LinearLayout ll;
    private View llQuickly;
    private View tvLoginForCode;
    private View ll_mimadenglu;
    private TextView tv_mimadenglu;
    private LinearLayout iv_logo;
    private LinearLayout tv_login;
    private TextView tv_regist;
    private TextView tv_forget;
    private EditText et_mobile;
    private EditText et_pwd;
    private TextView login_tv_clause;
    private LinearLayout wxLL;
    private LinearLayout sinaLL;
    private LinearLayout qqLL;
    CheckBox mCtvAgreement;
    private String mobile;
    private String pwd;
    TextView login_tv_yonghuxieyi;
    /**
     * Set to "" by the password and one-tap routes and to "2", "3" or "4" by the Sina, QQ and
     * WeChat routes, mirroring what is passed to App.setLoginType.
     */
    private String loginType;
    /**
     * One reused, data-free event instance; the subscriber reads mAdvs itself rather than anything
     * carried in the event.
     */
    private AdvDataChange advDataChange = new AdvDataChange();
    private TextView tv_adv;
    /**
     * Null until getAdvList gets a success code back; only the first item is ever shown or opened.
     */
    private ArrayList<AdvItem> mAdvs;
    /**
     * Last data string delivered by OpenInstall, which may be null or empty; it goes out as
     * _advert_params in the one-tap, QQ and WeChat login requests.
     */
    private String bindData;
    /**
     * Wake-up handler shared by onCreate and onNewIntent so both launch paths store and report the
     * data the same way.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道参数
            String channelCode = appData.getChannel();
            //获取新参数
            bindData = appData.getData();
            // Only a non-empty payload is written to the user preference file under bindData and
            // reported through sendOpenInstall, but the field takes the value even when it is
            // empty or null.
            if (!TextUtils.isEmpty(bindData)) {
                SPUtils.saveString(LoginActivity.this, "bindData", bindData, "user");
            }


            if (!TextUtils.isEmpty(bindData)) {
                sendOpenInstall(bindData);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; it has to be in place
        // before getAdvList can post the banner event.
        EventBus.getDefault().register(this);

        // Starts the one-tap SDK with the application object; the init result is only logged, and
        // the later prefetch and auth-page calls depend on this having run.
        OneKeyLoginManager.getInstance().init(BuglyApplication.buglyApplication, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("shanyan", "初始化： code==" + code + "   result==" + result);
            }
        });
        super.onCreate(savedInstanceState);
        // OpenInstall must be initialised before the wake-up and install queries just below.
        OpenInstall.init(getApplication());
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        // First-install data is handled exactly like wake-up data: stored in bindData, persisted
        // when non-empty, and reported to the server.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道参数
                String channelCode = appData.getChannel();
                //获取新参数
                bindData = appData.getData();
                if (!TextUtils.isEmpty(bindData)) {
                    SPUtils.saveString(LoginActivity.this, "bindData", bindData, "user");
                }


                if (!TextUtils.isEmpty(bindData)) {
                    sendOpenInstall(bindData);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance receives a new intent, the wake-up data is read from that intent
        // rather than from the one that created the activity.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setSharePlatform();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // When the config flag is "1", the screen opens directly on the password panel with the
        // one-tap area, the bottom section and the switch-to-password link hidden.
        if (App.getApp().getAppConfig().is_show_wx.equals("1")) {
            ll_login
                    .setVisibility(View.GONE);
            ll_bot.setVisibility(View.GONE);
            ll_mimadenglu.setVisibility(View.VISIBLE);
            tv_mimadenglu.setVisibility(View.GONE);
            llQuickly.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        login_tv_yonghuxieyi = findViewById(R.id.login_tv_yonghuxieyi);
        ll_bot = findViewById(R.id.ll_bot);
        tv_login2 = findViewById(R.id.tv_login2);
        iv_back = findViewById(R.id.iv_back);
        ll_login = findViewById(R.id.ll_login);
        ll = findViewById(R.id.ll);
        llQuickly = findViewById(R.id.llQuickly);
        tvLoginForCode = findViewById(R.id.tvLoginForCode);
        ll_mimadenglu = findViewById(R.id.ll_mimadenglu);
        tv_mimadenglu = findViewById(R.id.tv_mimadenglu);
        iv_logo = findViewById(R.id.iv_logo);
        tv_login = findViewById(R.id.tv_login);
        tv_regist = findViewById(R.id.tv_regist);
        tv_forget = findViewById(R.id.tv_forget);


        et_mobile = findViewById(R.id.al_et_mobile);
        et_pwd = findViewById(R.id.al_et_pwd);

        login_tv_clause = findViewById(R.id.login_tv_clause);
        wxLL = findViewById(R.id.wxLL);
        sinaLL = findViewById(R.id.sinaLL);
        qqLL = findViewById(R.id.qqLL);

        // tv_adv is null-checked wherever it is used because findViewById returns null when the
        // layout lacks that id.
        tv_adv = findViewById(R.id.tv_adv);
        mCtvAgreement = findViewById(R.id.ctv_agreement);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        // Every control uses this activity as its click listener, so all taps arrive in onClick
        // below.
        tvLoginForCode.setOnClickListener(this);
        tv_login2.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        tv_mimadenglu.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

        qqLL.setOnClickListener(this);
        sinaLL.setOnClickListener(this);
        wxLL.setOnClickListener(this);
        login_tv_clause.setOnClickListener(this);
        login_tv_yonghuxieyi.setOnClickListener(this);
        if (tv_adv != null) {
            tv_adv.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_tv_clause:
                Intent intent = new Intent();
                // Both the privacy page and the user agreement are help pages on the API host,
                // told apart only by the id query value.
                intent.putExtra("url", NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=299&type=new");
                intent.putExtra("title", "隐私条款");
                WebActivity.startFrom(this, intent);
                break;
            case R.id.login_tv_yonghuxieyi:
                Intent intent1 = new Intent();
                intent1.putExtra("url", NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=4&type=new");
                intent1.putExtra("title", "用户协议");
                WebActivity.startFrom(this, intent1);
                break;
            case R.id.tvLoginForCode:
                toCodeLoginActivity();
                break;
            // The password form button goes straight to checkLogin without the agreement checkbox
            // test that guards the one-tap and social buttons.
            case R.id.tv_login2:
                checkLogin();
                break;
            case R.id.iv_back:
                // Undoes the tv_mimadenglu case: the one-tap panel and the password link come
                // back, and the password panel and back button are hidden.
                ll_login.setVisibility(View.VISIBLE);
                ll_mimadenglu.setVisibility(View.GONE);
                tv_mimadenglu.setVisibility(View.VISIBLE);
                llQuickly.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.GONE);
                break;
            case R.id.tv_mimadenglu:

                // Switches to the password panel; the same five visibility changes are repeated in
                // the positive button of the onError dialog.
                ll_login
                        .setVisibility(View.GONE);
                ll_mimadenglu.setVisibility(View.VISIBLE);
                tv_mimadenglu.setVisibility(View.GONE);
                llQuickly.setVisibility(View.GONE);
                iv_back.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_regist:
                toRegistActivity();
                break;
            case R.id.tv_forget:
                toPwdActivity();
                break;
            case R.id.tv_login:

                // An unticked agreement box shows a toast and returns out of onClick, so the login
                // never starts; the three social cases repeat this gate.
                if (!mCtvAgreement.isChecked()) {
                    showToastShort(getResources().getString(R.string.Login_txt_10));
                    return;
                }
                openOneKeyLogin(Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.sinaLL:
                if (!mCtvAgreement.isChecked()) {
                    showToastShort(getResources().getString(R.string.Login_txt_10));
                    return;
                }
                // isSinaOk, isWxOk and isQQOk may veto the login with their own toast based on the
                // package name and configured app keys.
                if (isSinaOk()) {
                    login(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.wxLL:
                if (!mCtvAgreement.isChecked()) {
                    showToastShort(getResources().getString(R.string.Login_txt_10));
                    return;
                }
                if (isWxOk()) {
                    login(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.qqLL:
                if (!mCtvAgreement.isChecked()) {
                    showToastShort(getResources().getString(R.string.Login_txt_10));
                    return;
                }
                if (isQQOk()) {
                    login(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.tv_adv:
                // Tapping the banner before any ads have loaded does nothing.
                if (mAdvs == null || mAdvs.size() == 0) {
                    return;
                }
                AdvItem item = mAdvs.get(0);
                // An app_open of "browser" opens the ad URL in an external browser; any other
                // value, including null, opens it inside WebActivity titled with the ad title.
                if ("browser".equals(item.app_open)) {
                    startActivity(IntentUtil.getExplorerIntent(UrlHelper.paramUrlToken(item.url, "")));
                } else {
                    Intent advIntent = new Intent();
                    advIntent.putExtra("url", UrlHelper.paramUrlToken(item.url, ""));
                    advIntent.putExtra("title", item.title);
                    WebActivity.startFrom(this, advIntent);
                }
                break;
        }
    }

    /**
     * Opens the one-key login auth page with the custom UI config set first; it asks for no
     * runtime permission. Code 1000 is the only status treated as success in both callbacks.
     */
    private void openOneKeyLogin(String... permissions) {
        // 将自定义View布局设置给SDK
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getUiConfig(getApplicationContext()));
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int i, String result) {
                try {
                    // Any status other than 1000 for opening the auth page clears the progress
                    // indicator and asks the user to pick another method; the status is logged
                    // either way.
                    if (i != 1000) {
                        dismissProgress();
                        Toast.makeText(LoginActivity.this, "手机快捷登录失败，请使用其他方式登录", Toast.LENGTH_LONG).show();
                    }
                    Log.e("VVV", "getAuthCode=" + i + "result=" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int i, String result) {
                // The success result is a JSON string holding the carrier token, which
                // shanyanLogin exchanges with the server; the auth page is closed whatever the
                // status.
                if (i == 1000) {
                    System.out.println("onHttpSuccess:***************");
                    shanyanLogin(result);
                }
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
    }

    private boolean isQQOk() {
        // Returns false with a toast for the first package name, for the second package only while
        // the configured QQ id equals the given literal, and true for every other package. isWxOk
        // and isSinaOk follow the same pattern with their own keys.
        if (getPackageName().equals("com.example.appone")) {
            showToastLong("第三方登录尚未接通");
            return false;
        }
        if (getPackageName().equals("com.example.apptwo")) {
            if ("YOUR_QQ_APP_ID".equals(App.getApp().getAppConfig().QQ_APPID)) {
                showToastLong("第三方登录尚未接通");
                return false;
            }
        }
        return true;
    }

    private boolean isWxOk() {
        if (getPackageName().equals("com.example.appone")) {
            showToastLong("第三方登录尚未接通");
            return false;
        }
        if (getPackageName().equals("com.example.apptwo")) {
            if ("YOUR_WX_APP_ID".equals(App.getApp().getAppConfig().WX_APPID)) {
                showToastLong("第三方登录尚未接通");
                return false;
            }
        }
        return true;
    }

    private boolean isSinaOk() {
        if (getPackageName().equals("com.example.appone")) {
            showToastLong("第三方登录尚未接通");
            return false;
        }
        if (getPackageName().equals("com.example.apptwo")) {
            if ("YOUR_SINA_APP_KEY".equals(App.getApp().getAppConfig().Sina_APPID)) {
                showToastLong("第三方登录尚未接通");
                return false;
            }
        }
        return true;
    }


    private void toCodeLoginActivity() {
        CodeLoginActivity.startFrom(LoginActivity.this, null);
    }


    private void toRegistActivity() {
        RegistActivity.startFrom(LoginActivity.this, null);
    }

    private void toPwdActivity() {
        PwdActivity.startFrom(LoginActivity.this, null);
    }


    private void checkUser() {
        // Clears the progress indicator left by any login request, since the success paths reach
        // this method rather than dismissing it themselves.
        dismissProgress();
        // Runs on every resume and after each successful login; once App holds user info the
        // screen hands off to MainActivity and finishes.
        if (App.getApp().getUserInfo() != null) {
            nextActivity();
        } else {
            // With no user yet, phone info is prefetched for one-tap login on each such call, and
            // the banner is requested again only while no ads are held.
            prefetchPhoneInfo(Manifest.permission.READ_PHONE_STATE, "normal");
            if (mAdvs == null || mAdvs.size() == 0) {
                getAdvList();//手动重新获取广告数据
            }
        }
    }

    // 预取号
    private void prefetchPhoneInfo(String permission, String type) {
        // The prefetch result is only logged; the later openLoginAuth call does not read it here.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号code=" + code + "result=" + result);
            }
        });

    }


    private void checkLogin() {
        // The null checks keep the previous field value when a view is missing, so mobile and pwd
        // can carry over from an earlier call.
        if (et_mobile != null) {
            mobile = et_mobile.getText().toString().trim();
        }

        if (TextUtils.isEmpty(mobile)) {
            showToastShort(getResources().getString(R.string.Login_txt_2));
            return;
        }

        if (et_pwd != null) {
            pwd = et_pwd.getText().toString().trim();
        }

        if (TextUtils.isEmpty(pwd)) {
            showToastShort(getResources().getString(R.string.Login_txt_3));
            return;
        }

        // The progress indicator is dismissed here only on failure paths; on success it stays up
        // until checkUser clears it.
        showProgress();
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("username", mobile);
        param.add("password", pwd);
        // Password login records an empty login type, both in App and in the field.
        App.getApp().setLoginType("");
        loginType = "";
        HttpUtils.getInstance().post(NetConfig.HOST+"v1/users/login?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
                dismissProgress();
            }

            @Override
            public void onHttpSuccess(String text) {
                try {
                    Gson gson = new Gson();
                    Log.e("kkkkkkkkkkk", "userinfo received");
                    // Gson returns null for an empty body, and the resulting exception, like any
                    // malformed JSON, ends in the parse-error toast in the catch block.
                    LoginResponse response = gson.fromJson(text, LoginResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // A non-empty other_user list means the number maps to several accounts;
                        // the chooser is opened and its answer is handled in onActivityResult
                        // under request code 123.
                        if (response.other_user != null && response.other_user.size() > 0) {
                            dismissProgress();
                            startActivityForResult(new Intent(LoginActivity.this, XuanZeZhangHaoActivity.class)
                                    .putExtra("data", response), 123);
                            return;
                        }
                        if (!saveLoginInfo(response)) {
                            showToastShort(getResources().getString(R.string.Login_tip_1));
                            dismissProgress();
                        }
                    } else {
                        // Shows the server's message, passing Login_tip_1 to getApi_msg as the
                        // default text.
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Login_tip_1)));
                        dismissProgress();
                    }
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                    dismissProgress();
                }
            }
        });

    }

    private void shanyanLogin(String result) {
        showProgress();
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        try {
            // optString yields an empty string when the token key is missing; if the result is not
            // JSON at all, the request still goes out without a token and setLoginType is skipped,
            // while the loginType field is still cleared.
            JSONObject jsonObject = new JSONObject(result);
            String token = jsonObject.optString("token");
            param.add("token", token);
            App.getApp().setLoginType("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginType = "";
        // bindData may still be null here if no OpenInstall callback has delivered data yet.
        param.add("_advert_params", bindData);
        HttpUtils.getInstance().post(NetConfig.HOST + "/iumobile_w/apis/login_new.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
                dismissProgress();
            }

            @Override
            public void onHttpSuccess(String text) {
                Log.i("AbsActivity", "onHttpSuccess:*************** ");
                try {
                    Gson gson = new Gson();
                    LoginResponse response = gson.fromJson(text, LoginResponse.class);
                    // Same response handling as checkLogin, including the account chooser for
                    // several linked accounts.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        if (response.other_user != null && response.other_user.size() > 0) {
                            dismissProgress();
                            startActivityForResult(new Intent(LoginActivity.this, XuanZeZhangHaoActivity.class)
                                    .putExtra("data", response), 123);
                            return;
                        }
                        if (!saveLoginInfo(response)) {
                            showToastShort(getResources().getString(R.string.Login_tip_1));
                            dismissProgress();
                        }
                    } else {
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Login_tip_1)));
                        dismissProgress();
                    }
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                    dismissProgress();
                }
            }
        });

    }

    private UMShareAPI mUMShareAPI;

    private void login(SHARE_MEDIA platform) {
        // Created lazily once and reused; the config asks the SDK to run authorization when
        // fetching the platform's user info.
        if (mUMShareAPI == null) {
            mUMShareAPI = UMShareAPI.get(this);
            UMShareConfig shareConfig = new UMShareConfig();
            shareConfig.isNeedAuthOnGetUserInfo(true);
            mUMShareAPI.setShareConfig(shareConfig);
        }
        // The outcome arrives through this activity's UMAuthListener methods below.
        mUMShareAPI.getPlatformInfo(LoginActivity.this, platform, this);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showProgress();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Besides the toast, a dialog shows the SDK error code appended to its message; its
        // positive button switches to the password panel and the negative button only closes it.
        dismissProgress();
        showToastShort(getResources().getString(R.string.Login_Oauth_failure));
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("快捷登录失败，请使用账号密码登录" + i)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ll_login
                                .setVisibility(View.GONE);
                        ll_mimadenglu.setVisibility(View.VISIBLE);
                        tv_mimadenglu.setVisibility(View.GONE);
                        llQuickly.setVisibility(View.GONE);
                        iv_back.setVisibility(View.VISIBLE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The progress indicator is cleared here and shown again by loginPlatform once the server
        // request starts.
        dismissProgress();
        Log.d("UMShareAPI", StringUtil.map2Json(map));
        Log.d("UMShareAPI", StringUtil.map2String(map));

        String gender;
        // Only QQ, WeChat and Sina are handled; any other platform is ignored.
        switch (share_media) {
            case QQ:
                // QQ reports gender in words: "女" maps to "0" and any other value maps to "1".
                gender = map.get("gender").equals("女") ? "0" : "1";

                loginQQ(map.get("unionid"), map.get("openid"), map.get("access_token"), map.get("screen_name"), map.get("profile_image_url"), gender);
                break;
            case WEIXIN:
                // WeChat's "0" stays "0"; any other value, including a missing gender, becomes
                // "1".
                gender = "0".equals(map.get("gender")) ? "0" : "1";
                loginWX(map.get("unionid"), map.get("openid"), map.get("screen_name"), map.get("profile_image_url"), gender);
                break;
            case SINA:
                // Sina's "f" maps to "0" and any other value, such as "m", maps to "1".
                gender = map.get("gender").equals("f") ? "0" : "1";
                loginSina(map.get("uid"), map.get("screen_name"), map.get("profile_image_url"), gender);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // A cancelled authorization gets the same toast as a failure but no dialog.
        dismissProgress();
        showToastShort(getResources().getString(R.string.Login_Oauth_failure));
    }

    /**
     * The QQ unionid goes out as qq_unionid; external_uid is the openid.
     */
    private void loginQQ(String unionid, String openid, String access_token, String external_name, String avatar, String gender) {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        // Type "3" marks QQ in the oauth request; the same code is recorded as the login type.
        params.add("type", "3");
        params.add("external_uid", openid);
        params.add("access_token", access_token);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        params.add("qq_unionid", unionid);
        params.add("_advert_params", bindData);
        App.getApp().setLoginType("3");
        loginType = "3";
        loginPlatform(params);
    }

    /**
     * The WeChat unionid is sent as both external_uid and other; openid goes out separately.
     */
    private void loginWX(String unionid, String openid, String external_name, String avatar, String gender) {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        // Type "4" marks WeChat in the oauth request and in the recorded login type.
        params.add("type", "4");
        params.add("external_uid", unionid);
        params.add("other", unionid);
        params.add("openid", openid);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        params.add("_advert_params", bindData);
        App.getApp().setLoginType("4");
        loginType = "4";
        loginPlatform(params);
    }

    private void loginSina(String uid, String external_name, String avatar, String gender) {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        // Type "2" marks Sina; unlike QQ and WeChat, no access token and no _advert_params are
        // sent.
        params.add("type", "2");
        params.add("external_uid", uid);
        params.add("external_name", external_name);
        params.add("avatar", avatar);
        params.add("gender", gender);
        App.getApp().setLoginType("2");
        loginType = "2";
        loginPlatform(params);
    }


    private void loginPlatform(HttpUtilsImp.RequestParam params) {
        showProgress();
        // Unlike the password and one-tap routes, this response has no account-chooser branch; a
        // success code goes straight to saveLoginInfo.
        HttpUtils.getInstance().get(NetConfig.HOST+"v1/users/oauth?", params, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
                dismissProgress();
            }

            @Override
            public void onHttpSuccess(String text) {
                try {
                    Gson gson = new Gson();
                    LoginResponse response = gson.fromJson(text, LoginResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        if (!saveLoginInfo(response)) {
                            showToastShort(getResources().getString(R.string.Login_tip_1));
                            dismissProgress();
                        }
                    } else {
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Login_tip_1)));
                        dismissProgress();
                    }
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                    dismissProgress();
                }
            }
        });
    }

    private boolean saveLoginInfo(LoginResponse response) {
        UserInfo userInfo = new UserInfo();
        try {

            // Only the token and openfire credentials are copied from the response into the
            // UserInfo saved in App.
            userInfo.token = response.token;
            userInfo.openfire_user = response.openfire_user;
            userInfo.openfire_token = response.openfire_token;
            // The save must come before onInitSDK, which reads openfire_user and openfire_token
            // back from App.getUserInfo().
            App.getApp().saveUserInfo(userInfo);
            initSdk();
            // onInitSDK can call checkUser synchronously, and with the user info already saved
            // that starts MainActivity before saveUserInfo(response.user) runs on the next line.
            onInitSDK();


            return saveUserInfo(response.user);
        } catch (Exception e) {
        }
        // Any exception in the steps above is swallowed and reported as false, and the caller then
        // shows Login_tip_1.
        return false;
    }

    /**
     * Overload used after the account chooser: the tokens come from the chosen User rather than
     * from the response, and the same save, SDK setup and saveUserInfo order follows.
     */
    private boolean saveLoginInfo(LoginResponse response, User u) {
        UserInfo userInfo = new UserInfo();
        try {

            userInfo.token = u.token;
            userInfo.openfire_user = u.openfire_user;
            userInfo.openfire_token = u.openfire_token;
            App.getApp().saveUserInfo(userInfo);
            initSdk();
            onInitSDK();
            return saveUserInfo(u);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Run after every successful save; it logs the two engine versions and sets the default font
     * for CalligraphyConfig.
     */
    public static void initSdk() {
        // 显示 sdk version
        AppLogger.getInstance().i(BuglyApplication.class, "SDK version : %s", ZegoLiveRoom.version());
        AppLogger.getInstance().i(BuglyApplication.class, "VE version : %s", ZegoLiveRoom.version2());

        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }

    public void onInitSDK() {

        // 启用拉流加速功能
        ZegoLiveRoom.enableCheckPoc(true);

        ZegoLiveRoom.requireHardwareDecoder(true);
        ZegoLiveRoom.requireHardwareEncoder(true);

        // 设置用户ID和用户名
        boolean b = ZegoLiveRoom.setUser(App.getApp().getUserInfo().openfire_user, App.getApp().getUserInfo().openfire_token);
        Log.e("sklf", "login setUser: " + b + "   userId: " + App.getApp().getUserInfo().openfire_user);

        AppLogger.getInstance().i(FullScreenPushActivity.class, "点击 初始化SDK按钮");
        // With no engine held by ZGBaseHelper, the SDK is uninitialised and initialised again, and
        // checkUser runs only if the callback reports 0; any other code shows a toast and does not
        // advance. If an engine already exists, checkUser runs right away.
        if (ZGBaseHelper.sharedInstance().getZegoLiveRoom() == null) {

            ZGBaseHelper.sharedInstance().unInitZegoSDK();

            ZGBaseHelper.sharedInstance().initZegoSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(), new IZegoInitSDKCompletionCallback() {
                @Override
                public void onInitSDK(int i) {
                    if (i == 0) {
                        AppLogger.getInstance().i(FullScreenPushActivity.class, "初始化zegoSDK成功");
                        checkUser();

                    } else {
                        AppLogger.getInstance().i(MainActivity.class, "初始化sdk失败 错误码 : %d", i);
                        Toast.makeText(LoginActivity.this, "初始化SDK失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, null);
        } else {
            checkUser();

        }
    }

    private void getAdvList() {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        // The mobile_login type selects the banner shown on this screen.
        params.add("type", "mobile_login");

        HttpUtils.getInstance().get(NetConfig.HOST+"v1/adbanner?", params, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // The event is posted on failure too, so the subscriber can hide the banner when
                // there are no ads.
                EventBus.getDefault().post(advDataChange);
            }

            @Override
            public void onHttpSuccess(String text) {
                try {
                    Gson gson = new Gson();
                    AdvResponse response = gson.fromJson(text, AdvResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // mAdvs is replaced only on a success code; parse errors are swallowed and
                        // the event is still posted with the old list.
                        mAdvs = response.data;
                    }
                } catch (Exception e) {
                }
                EventBus.getDefault().post(advDataChange);
            }
        });

    }

    private void sendOpenInstall(String bindData) {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        params.add("_advert_params", bindData);
        // Reports the install or wake-up data to the server; both callbacks ignore the response.
        HttpUtils.getInstance().post(NetConfig.HOST + "/iumobile_yb/apis/other.php?action=advert_install_success", params, new HttpListener() {
            @Override
            public void onException(Throwable e) {
            }

            @Override
            public void onHttpSuccess(String text) {
            }
        });
    }

    /**
     * Delivered on the main thread, so tv_adv can be changed even when the event is posted from an
     * HTTP callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvDataChange(AdvDataChange advDataChange) {
        if (tv_adv != null) {
            // An empty or null list hides the banner; otherwise the first ad's title is shown.
            if (mAdvs == null || mAdvs.size() == 0) {
                tv_adv.setVisibility(View.GONE);
                return;
            }
            AdvItem item = mAdvs.get(0);
            tv_adv.setText(item.title);
            tv_adv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 is the account chooser; its intent carries the data and user extras. A
        // null intent, or missing extras that make saveLoginInfo throw and return false, leads to
        // the Login_tip_1 toast.
        if (requestCode == 123) {
            if (data == null || !saveLoginInfo((LoginResponse) data.getSerializableExtra("data"), (User) data.getSerializableExtra("user"))) {
                showToastShort(getResources().getString(R.string.Login_tip_1));
            }
            return;
        }
        // Results for any other request code are forwarded so the social SDK can finish its
        // authorization and call back into this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void nextActivity() {
        // Finishing keeps the login screen out of the back stack behind MainActivity.
        MainActivity.startFrom(LoginActivity.this, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to a previous screen; it asks App to exit the application.
        App.getApp().exitApplication(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who is already signed in passes straight through to MainActivity whenever this
        // screen resumes.
        checkUser();
    }

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in onCreate and releases the social SDK instance
        // tied to this activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

}
