/*
 * Exercises MyRenwuActivity's sign-in and task lists against a bare ApiServer, with the user saved
 * directly as token tk_1001 and credit 150 instead of going through ListsFixture. The screen is
 * opened and the test waits for three daily tasks and a streak of 3. It signs in for 25 points and
 * a dialog, then tries again and is refused. Finally it reopens the screen and claims the sign-in
 * task's 5-point reward. Credit goes 150, 175, 180, which ties both rewards to server state shared
 * by the two activity instances.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.room.extra.CommonNotifyDialog;
import com.bratetix.commonapp.util.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyRenwuActivityTest {

    private ApiServer server;
    private String host;

    @Before
    public void setUp() {
        // The server starts before HOST is swapped, and the old HOST is kept so tearDown can
        // restore it for later tests.
        server = ApiServer.start();
        host = NetConfig.HOST;
        NetConfig.HOST = server.base();
        UserInfo user = new UserInfo();
        user.token = "tk_1001";
        user.credit = "150";
        // The saved credit of 150 is what the header is expected to show before signing in.
        App.getApp().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        NetConfig.HOST = host;
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measuring at 1080 wide and up to 4000 high, then laying the list out, creates view holders
     * for the rows that fit. That lets findViewHolderForAdapterPosition return the requested row.
     */
    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signsInClaimsTheSignTaskAndIsRefusedASecondSignIn() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyRenwuActivity.startFrom(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent is replayed in a new controller so the activity under test receives
        // the same extras that startFrom put there.
        MyRenwuActivity a = Robolectric.buildActivity(MyRenwuActivity.class, intent).setup().get();
        RecyclerView daily = a.findViewById(R.id.rv_richang_renwu);
        // The wait covers both the daily list and the streak count, so neither is read before it
        // is filled.
        Await.until(() -> daily.getAdapter().getItemCount() == 3 && "3".equals(text(a, R.id.tv_dayNums)));
        assertEquals("150", text(a, R.id.tv_jifenNum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_qiandao).getVisibility());
        RecyclerView newUser = a.findViewById(R.id.rv_xinren_renwu);
        assertEquals(2, newUser.getAdapter().getItemCount());
        // The first new-user task is expected to show as done and the second as still to do.
        assertEquals(View.VISIBLE, row(a, R.id.rv_xinren_renwu, 0).findViewById(R.id.ll_yiwancheng).getVisibility());
        assertEquals(View.VISIBLE, row(a, R.id.rv_xinren_renwu, 1).findViewById(R.id.ll_quwancheng).getVisibility());
        assertEquals(View.VISIBLE, row(a, R.id.rv_richang_renwu, 0).findViewById(R.id.ll_quwancheng_richeng).getVisibility());

        a.findViewById(R.id.ll_qiandao).performClick();
        // 150 plus the 25-point reward gives 175; the dialog names a four-day streak, one more
        // than the 3 shown before.
        Await.until(() -> "175".equals(text(a, R.id.tv_jifenNum)));
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize instanceof CommonNotifyDialog && prize.isShowing());
        assertEquals("签到成功，连续签到4天，获得25积分", ((TextView) prize.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("4", text(a, R.id.tv_dayNums));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_qiandao_finsh).getVisibility());
        prize.findViewById(R.id.tv_ok).performClick();

        // A second sign-in on the same day is refused, and the refusal is shown as a toast.
        a.findViewById(R.id.ll_qiandao).performClick();
        Await.until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        // opened again, the daily sign-in task is finished and offers its reward
        MyRenwuActivity b = Robolectric.buildActivity(MyRenwuActivity.class, intent).setup().get();
        // A fresh instance built from the same intent loads the server's updated state, where the
        // completed sign-in task offers its claim button.
        Await.until(() -> ((RecyclerView) b.findViewById(R.id.rv_richang_renwu)).getAdapter().getItemCount() == 3);
        View signTask = row(b, R.id.rv_richang_renwu, 0);
        assertEquals(View.VISIBLE, signTask.findViewById(R.id.ll_lingjiangli_richeng).getVisibility());
        signTask.findViewById(R.id.ll_lingjiangli_richeng).performClick();
        // Claiming adds 5 to 175, giving 180, and the row switches to its done marker; both must
        // hold before the dialog is read.
        Await.until(() -> "180".equals(text(b, R.id.tv_jifenNum))
                && row(b, R.id.rv_richang_renwu, 0).findViewById(R.id.ll_yiwancheng).getVisibility() == View.VISIBLE);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("领取成功，获得5积分", ((TextView) claimed.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(b, R.id.rv_richang_renwu, 0).findViewById(R.id.ll_yiwancheng).getVisibility());
    }
}
