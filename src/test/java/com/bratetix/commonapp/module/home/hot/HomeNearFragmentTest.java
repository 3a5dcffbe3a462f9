/*
 * Covers HomeNearFragment: its no-location panel and settings link, and nearby-list paging,
 * including recovery from a failed page and a reload after a location fix. The LoggedIn rule runs
 * the fixture server for user 1001. The first test expects 7 nearby entries; the second adds 14
 * more so there is more than one page. The shared ListsFixture.nearbyFailedPageIsAskedAgain
 * routine drives the failing and repeated page against the fragment's mLives list.
 */
package com.bratetix.commonapp.module.home.hot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import lib.pulllayout.PullLayout;


@RunWith(RobolectricTestRunner.class)
public class HomeNearFragmentTest {

    /**
     * The order matches the result arrays passed to onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    private static void rationale(FragmentActivity a, boolean show) {
        for (String p : LOCATION) {
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
        }
    }

    @Test
    public void refusedShowsThePanelAndNeverAskOpensTheAppSettings() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNearFragment f = new HomeNearFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.findViewById(R.id.rv_livelist);
        // The list fills before any permission result is delivered, and the panel is expected to
        // be hidden at that point.
        Await.until(() -> rv.getAdapter().getItemCount() == 7);
        View panel = f.findViewById(R.id.rl_nolocation);
        assertEquals(View.GONE, panel.getVisibility());

        rationale(a, true);
        // The result is delivered straight to the fragment with request code 14; both denied with
        // a rationale due shows the panel.
        f.onRequestPermissionsResult(14, LOCATION, DENIED);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A successful refresh from the real host must leave the panel shown, since permission is
        // still denied.
        ListsFixture.pullVia(NetConfig.HOST, f.findViewById(R.id.pullView), true);
        assertEquals(View.VISIBLE, panel.getVisibility());

        rationale(a, false);
        f.onRequestPermissionsResult(14, LOCATION, DENIED);
        f.findViewById(R.id.tv_open).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void aFailedPageIsAskedForAgainAFixListsFromTheTopAndRanksShow() throws Exception {
        // Adds 14 more nearby entries so the list runs past one page and the load-more path has a
        // second page to fetch.
        ListsFixture.addNearby(fixture.server, 14);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNearFragment f = new HomeNearFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.findViewById(R.id.rv_livelist);
        PullLayout pull = f.findViewById(R.id.pullView);
        ListsFixture.nearbyFailedPageIsAskedAgain(rv, pull, ReflectionHelpers.getField(f, "mLives"));

        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // A location fix reloads the list from the top, so after the earlier paging the count
        // settles back at one page of 20.
        f.onLocationChanged(here);
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());
    }
}
