package com.bratetix.commonapp.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.ZGBaseHelper;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.launcher.StartChain;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.welcome.WelcomImgActivity;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

import static com.bratetix.commonapp.module.launcher.StartChain.started;
import static com.bratetix.commonapp.module.launcher.StartChain.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;
    /**
     * The AppConfig saved in setUp, kept so a test can alter it and save it again before login().
     */
    private AppConfig config;

    @Before
    public void setUp() {
        server = StartChain.server();
        // the config as LauncherActivity loads it
        config = new Gson().fromJson(server.store().config().get("data"), AppConfig.class);
        App.getApp().saveAppConfig(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** LoginActivity as WelcomImgActivity opens it when there is no splash image. */
    private static LoginActivity login() throws InterruptedException {
        // The welcome screen is built directly, and next() follows its start to LoginActivity,
        // destroying the welcome screen once it has finished.
        Activity welcome = StartChain.build(new Intent(RuntimeEnvironment.getApplication(), WelcomImgActivity.class));
        return (LoginActivity) StartChain.next(welcome);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void toast(String text) throws InterruptedException {
        until(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginChecksInputAndOpensMain() throws Exception {
        LoginActivity login = login();
        View panel = login.findViewById(R.id.ll_mimadenglu);
        assertEquals(View.GONE, panel.getVisibility());
        // The password panel starts hidden, and the tv_mimadenglu tab reveals it.
        tap(login, R.id.tv_mimadenglu);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Checks run in order: an empty account gives Login_txt_2, an empty password gives
        // Login_txt_3, and a wrong password gives the server's "密码错误" message.
        tap(login, R.id.tv_login2);
        toast(login.getString(R.string.Login_txt_2));
        ((EditText) login.findViewById(R.id.al_et_mobile)).setText("xiaolu");
        tap(login, R.id.tv_login2);
        toast(login.getString(R.string.Login_txt_3));
        ((EditText) login.findViewById(R.id.al_et_pwd)).setText("000000");
        tap(login, R.id.tv_login2);
        toast("密码错误");

        ((EditText) login.findViewById(R.id.al_et_pwd)).setText("123456");
        tap(login, R.id.tv_login2);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        until(5000, () -> App.getApp().getUserInfo().userid != null);
        assertEquals("tk_1001", App.getApp().getUserInfo().token);
        assertEquals("1001", App.getApp().getUserInfo().userid);
        assertNotNull(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        assertTrue(login.isFinishing());
    }

    @Test
    public void severalAccountsGoThroughTheChooser() throws Exception {
        // With is_show_wx set to "1", the screen opens with the password panel shown and ll_bot
        // hidden.
        config.is_show_wx = "1";
        App.getApp().saveAppConfig(config);
        LoginActivity login = login();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_mimadenglu).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_bot).getVisibility());

        ((EditText) login.findViewById(R.id.al_et_mobile)).setText("13900000009");
        ((EditText) login.findViewById(R.id.al_et_pwd)).setText("654321");
        tap(login, R.id.tv_login2);
        Intent choose = started(login);
        // back from the chooser: no account is taken, the login says so and stays
        Activity left = StartChain.build(choose);
        left.findViewById(R.id.tv_back).performClick();
        assertTrue(left.isFinishing());
        shadowOf(login).receiveResult(choose, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        toast(login.getString(R.string.Login_tip_1));
        assertFalse(login.isFinishing());
        // the chooser gone without an answer (no data) does the same
        ShadowToast.reset();
        tap(login, R.id.tv_login2);
        shadowOf(login).receiveResult(started(login), Activity.RESULT_CANCELED, null);
        toast(login.getString(R.string.Login_tip_1));

        tap(login, R.id.tv_login2);
        choose = started(login);
        Activity chooser = StartChain.build(choose);
        ListView list = chooser.findViewById(R.id.lv_user);
        assertEquals(2, list.getCount());
        // Clicking the second row finishes the chooser with that User in the "user" extra, and its
        // token becomes the logged-in token.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        String token = ((com.bratetix.commonapp.pojo.login.User) result.getSerializableExtra("user")).token;

        shadowOf(login).receiveResult(choose, shadowOf(chooser).getResultCode(), result);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(token, App.getApp().getUserInfo().token);
    }

    @Test
    public void oneKeyAndPlatformLoginsFallBackToThePassword() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.tv_login);
        // One-key login is refused with Login_txt_10 until the agreement box is checked; once
        // checked, it fails here with its own message.
        toast(login.getString(R.string.Login_txt_10));

        ((CheckBox) login.findViewById(R.id.ctv_agreement)).setChecked(true);
        tap(login, R.id.tv_login);
        toast("手机快捷登录失败，请使用其他方式登录");

        // The QQ button leads to an alert; its positive button shows the password panel with a
        // back arrow, which returns to ll_login.
        tap(login, R.id.qqLL);
        until(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_mimadenglu).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_back).getVisibility());
        tap(login, R.id.iv_back);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());

        // a platform sign-in whose account the server refuses: said, and the screen is free again
        Map<String, String> account = new HashMap<>();
        account.put("gender", "m");
        // The platform callbacks are called directly; a map holding only a gender is refused with
        // "授权信息不完整", and the latest dialog is closed.
        login.onStart(SHARE_MEDIA.SINA);
        login.onComplete(SHARE_MEDIA.SINA, 0, account);
        toast("授权信息不完整");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedUserGoesStraightToMain() throws Exception {
        // A saved token alone sends the login straight to Main and finishes the login screen.
        UserInfo user = new UserInfo();
        user.token = "tk_1001";
        App.getApp().saveUserInfo(user);
        LoginActivity login = login();
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void sideLinksAndTheAdLine() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.tv_regist);
        assertEquals(RegistActivity.class.getName(), started(login).getComponent().getClassName());
        tap(login, R.id.tv_forget);
        assertEquals(PwdActivity.class.getName(), started(login).getComponent().getClassName());
        tap(login, R.id.tvLoginForCode);
        assertEquals(CodeLoginActivity.class.getName(), started(login).getComponent().getClassName());
        tap(login, R.id.login_tv_yonghuxieyi);
        assertEquals(server.base() + "iumobile_beibei/apis/help_page.php?id=4&type=new", started(login).getStringExtra("url"));
        tap(login, R.id.login_tv_clause);
        assertEquals(server.base() + "iumobile_beibei/apis/help_page.php?id=299&type=new", started(login).getStringExtra("url"));

        TextView adv = login.findViewById(R.id.tv_adv);
        until(5000, () -> adv.getVisibility() == View.VISIBLE);
        assertEquals("新人主播扶持计划", adv.getText().toString());
        adv.performClick();
        Intent web = started(login);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(server.base() + "h5/activity_newcomer"));

        // OpenInstall hands over no data: nothing is kept or reported
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.getSharedPreferences("user", Context.MODE_PRIVATE).contains("bindData"));
    }
}
