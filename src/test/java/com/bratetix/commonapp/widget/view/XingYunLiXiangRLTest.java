/*
 * Saves an AppConfig with a treasure-box URL and a logged-in user, then builds XingYunLiXiangRL in
 * a FragmentActivity. The panel stays hidden until setdata gives it a box. Its texts and progress
 * follow exp against max_exp, and updata changes only exp. A click opens WebActivity with the
 * user's token added to the configured URL, and WebActivity loads exactly that URL.
 */
package com.bratetix.commonapp.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.live.entity.TreasureBoxInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class XingYunLiXiangRLTest {
    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheBoxProgressAndOpensItsPageWithTheToken() {
        AppConfig config = new AppConfig();
        config.treasure_box_url = server.base() + "h5/treasure_box?from=room";
        // Config and user are saved before the view is built, so any read of them finds these
        // values.
        App.getApp().saveAppConfig(config);
        UserInfo user = new UserInfo();
        user.token = "tk_1001";
        App.getApp().saveUserInfo(user);

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XingYunLiXiangRL box = new XingYunLiXiangRL(room);
        room.setContentView(box);
        View panel = box.getChildAt(0);
        // The panel is hidden until setdata supplies a box.
        assertEquals(View.GONE, panel.getVisibility());

        TreasureBoxInfo info = new TreasureBoxInfo();
        info.title = "幸运宝箱";
        info.exp = "30";
        info.max_exp = "120";
        box.setdata(info);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("幸运宝箱", ((TextView) box.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("30", ((TextView) box.findViewById(R.id.tv_exp)).getText().toString());
        assertEquals("/120", ((TextView) box.findViewById(R.id.tv_all)).getText().toString());
        ProgressBar progress = box.findViewById(R.id.progressbar);
        // 30 of 120 is 25 percent.
        assertEquals(25, progress.getProgress());
        box.updata("90");
        // updata changes only exp, so max stays 120: 90 of 120 is 75.
        assertEquals(75, progress.getProgress());
        assertEquals("90", ((TextView) box.findViewById(R.id.tv_exp)).getText().toString());

        panel.performClick();
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The configured URL already has a query, so the token is joined with "&".
        String url = server.base() + "h5/treasure_box?from=room&token=tk_1001";
        assertEquals(url, opened.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        // WebActivity loads the url extra unchanged into web_view.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
