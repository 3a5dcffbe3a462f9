/*
 * Drives the balance (recharge) screen against a local API server that has a seeded user signed
 * in, and checks what a recharge does in each case. open() builds the screen and waits for its
 * package list to load. pay() types an amount, presses confirm and waits for either a started
 * screen or a toast. The tests then look at the intent, the toast and the server's order store.
 * Each test starts a fresh server and sign-in in setUp, and tearDown stops the server and points
 * NetConfig.HOST back at its test value.
 */
package com.bratetix.commonapp.module.personal.balance;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.alipay.AliPayActivity;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.ModeCheck;
import com.bratetix.commonapp.util.Await;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.util.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyBalanceActivityTest {

    private ApiServer server;
    private MyBalanceActivity screen;

    @Before
    public void setUp() throws Exception {
        server = RoomTests.startServer();
        RoomTests.login(server, "xiaolu", "123456");
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Six rows is the number of packages the seeded server returns, so every test that calls
        // open() starts after the screen's first load has finished.
        Await.until(() -> list.getAdapter().getItemCount() == 6);
    }

    @After
    public void tearDown() {
        server.stop();
        // startServer overwrote the static NetConfig.HOST with the local server's address, and a
        // static field keeps its value across tests in the same JVM, so it has to be reset here.
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    private void pay(String rmb) throws Exception {
        ((EditText) screen.findViewById(R.id.et_rmb)).setText(rmb);
        screen.findViewById(R.id.tv_confirm).performClick();
        // The two outcomes of confirm are a new screen or a toast, so the wait covers both;
        // peekNextStartedActivity leaves the intent in place for the test to read afterwards.
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null || Ui.latestToast() != null);
    }

    @Test
    public void alipayOrderEndsUnpaidAndTheBalanceStays() throws Exception {
        open();
        assertEquals("880", ((TextView) screen.findViewById(R.id.tv_balance)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_rmb)).setText("12");
        // Typing 12 shows 120 in input_shell, so the screen converts the amount at a factor of ten
        // as soon as the text changes, before any request is made.
        assertEquals("120", ((TextView) screen.findViewById(R.id.input_shell)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.am_agreement)).setChecked(true);

        pay("12");
        // Unlike the peek in pay(), getNextStartedActivity takes the intent off the queue.
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("12", order.getStringExtra("price"));
        String orderid = order.getStringExtra("orderid");
        assertTrue(orderid.startsWith("OD"));

        // AliPayActivity is built from the same intent the balance screen sent, so it gets the
        // price and order id asserted above. It finishes at once with a not-paid toast, and the
        // server's only order stays "unpaid".
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, order).setup().get();
        assertTrue(alipay.isFinishing());
        assertTrue(Ui.latestToast().contains("未支付"));
        assertEquals("unpaid", server.store().orders().get(0).getAsJsonObject().get("status").getAsString());

        // Zeroing the local balance gives the wait below something to detect: it ends only once
        // getSelfUserInfo's answer has overwritten the value. That answer must still be 880, which
        // shows the unpaid order added nothing.
        App.getApp().getUserInfo().balance = "0";
        screen.getSelfUserInfo();
        Await.until(() -> !"0".equals(App.getApp().getUserInfo().balance));
        assertEquals("880", App.getApp().getUserInfo().balance);
        assertEquals("880", ((TextView) screen.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void wechatFindsNoWechatApp() throws Exception {
        open();
        // wxLL switches the payment method; Robolectric's package manager has no WeChat app
        // installed, so confirm stops at a toast and no order reaches the server.
        screen.findViewById(R.id.wxLL).performClick();
        ((CheckBox) screen.findViewById(R.id.am_agreement)).setChecked(true);
        pay("6");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("请先安装微信", Ui.latestToast());
        assertEquals(0, server.store().orders().size());
    }

    @Test
    public void anAmountOf500000OrMoreIsRefused() throws Exception {
        open();
        ((CheckBox) screen.findViewById(R.id.am_agreement)).setChecked(true);
        // Only the toast and the absence of a started screen are checked here, not the order
        // store.
        pay("500000");
        assertEquals(screen.getString(R.string.Balance_txt_2), Ui.latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutTheAgreementNothingIsOrdered() throws Exception {
        open();
        // The agreement box is left unchecked, which is the only difference from the other tests;
        // confirm then stops at the agreement toast.
        pay("6");
        assertEquals("请阅读并同意《用户充值协议》", Ui.latestToast());
        assertEquals(0, server.store().orders().size());
    }

    @Test
    public void teenModeBlocksRecharge() throws Exception {
        ModeCheck teen = new ModeCheck();
        teen.isopen = true;
        // The saved ModeCheck with isopen set is read when the screen is used, so it has to be
        // saved before open().
        App.getApp().saveModeCheck(teen);
        open();
        ((CheckBox) screen.findViewById(R.id.am_agreement)).setChecked(true);
        pay("6");
        assertEquals("您当前处于青少年模式不能充值", Ui.latestToast());
        assertEquals(0, server.store().orders().size());
    }

    @Test
    public void withoutTheServersPackagesTheDefaultsShow() throws Exception {
        // With the server stopped before the screen is built, the package request fails and the
        // list falls back to its own seven defaults, the first showing 60.
        server.stop();
        screen = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Await.until(() -> false);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("60", Ui.text(Ui.row(list, 0), R.id.tv_shell));
    }
}
