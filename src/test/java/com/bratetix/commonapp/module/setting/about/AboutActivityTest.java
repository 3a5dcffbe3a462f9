/*
 * Tests the about screen as it is reached from settings. Both the API host and the version check
 * host point at one local server, and an app config with a company name is saved first. The test
 * checks the version and company text, the help list loaded from the server and its links, and the
 * terms and contact links. It also checks that the update entry opens the update dialog showing
 * the server's newer version. The static host fields are set before any screen is built, so every
 * request goes to the local server.
 */
package com.bratetix.commonapp.module.setting.about;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.launcher.UpDateTip;
import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.util.Await;
import com.bratetix.commonapp.widget.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Both hosts are set before any activity is built, so the version check also reaches the
        // local server.
        NetConfig.HOST = server.base();
        NetConfig.VERSONCHECKHOST = server.base();
        AppConfig config = new AppConfig();
        config.company_name = "示例直播科技有限公司";
        // Saved before the about screen reads it, so the company line shows this name.
        App.getApp().saveAppConfig(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsVersionCompanyListLinksAndUpdate() throws Exception {
        // as the me tab's settings open it, through their one entry
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.startFrom(from);
        // startFrom records the intent on the plain activity, and the settings screen is built
        // from that intent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_title)).getText().toString());
        setting.findViewById(R.id.ll_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("示例直播科技有限公司", ((TextView) about.findViewById(R.id.tv_company)).getText().toString());

        RecyclerView list = about.findViewById(R.id.rv_item);
        // The list is filled from the server, so the test waits for its four rows.
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out at 1080 by 1920 by hand makes the RecyclerView bind rows, so
        // findViewHolderForAdapterPosition can find position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("隐私政策", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        row.itemView.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Each link is help_page.php under the server base with its own id: 299 for the privacy
        // row, 4 for terms and 6 for contact.
        assertEquals(server.base() + "iumobile_beibei/apis/help_page.php?id=299&type=new", web.getStringExtra("url"));

        about.findViewById(R.id.tiaokuanLL).performClick();
        assertEquals(server.base() + "iumobile_beibei/apis/help_page.php?id=4&type=new",
                shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.lianxiLL).performClick();
        assertEquals(server.base() + "iumobile_beibei/apis/help_page.php?id=6&type=new",
                shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        about.findViewById(R.id.updateLL).performClick();
        // The version check answers asynchronously, so the wait ends once the latest dialog is an
        // UpDateTip.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpDateTip);
        UpDateTip tip = (UpDateTip) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("V 1.2.0", ((TextView) tip.findViewById(R.id.version_tv)).getText().toString());
        // The dialog's list holds the two entries from the server's answer.
        assertEquals(2, ((RecyclerView) tip.findViewById(R.id.update_recyclerView)).getAdapter().getItemCount());
    }
}
