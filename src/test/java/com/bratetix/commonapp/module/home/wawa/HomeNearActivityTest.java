/*
 * Tests HomeNearActivity, the activity form of the nearby list, with the LoggedIn fixture for user
 * 1001. The first test feeds a system location and a geocoder answer, grants location and waits
 * for distances in km. It then checks that a live row opens WatchLiveActivity and an offline row
 * opens UserInfoActivity. The second test adds 14 nearby entries, runs the shared failed-page
 * routine and reloads on a fix. It then denies and later grants permission, checking that the
 * panel stays until permission is allowed.
 */
package com.bratetix.commonapp.module.home.wawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import lib.pulllayout.PullLayout;


@RunWith(RobolectricTestRunner.class)
public class HomeNearActivityTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allowedLocationListsPeopleByDistanceAndOpensRoomOrProfile() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeNearActivity.startFrom(from);
        HomeNearActivity a = ListsFixture.next(from, HomeNearActivity.class);
        // Opening the activity requests location permission at once.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        Await.until(() -> rv.getAdapter().getItemCount() == 7);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // Gives the shadow LocationManager a current position, so a reading exists when permission
        // is granted.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Address city = new Address(Locale.CHINA);
        city.setLocality("上海");
        // The shadow geocoder returns this single address, giving the activity a locality to use.
        shadowOf(new Geocoder(a)).setFromLocation(Collections.singletonList(city));
        // Granting in the shadow application before delivering the result keeps later permission
        // checks consistent with the granted result array.
        shadowOf(a.getApplication()).grantPermissions(LOCATION);
        a.onRequestPermissionsResult(13, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Distance text ending in km shows the rows were rebuilt with a position; row 0 may not
        // exist yet, hence the null check first.
        Await.until(() -> ListsFixture.row(rv, 0) != null && text(ListsFixture.row(rv, 0), R.id.tv_juli).endsWith("km"));

        View nearest = ListsFixture.row(rv, 0);
        assertEquals("米米", text(nearest, R.id.tv_name));
        // The first row is expected to be live, and clicking it opens the room with number 1005
        // and mode2 of 3.
        assertEquals(View.VISIBLE, nearest.findViewById(R.id.gif_circle).getVisibility());
        nearest.performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1005", room.getStringExtra("roomnumber"));
        assertEquals(3, room.getIntExtra("mode2", -1));

        // Row 2 has a distance but no live room, so clicking it opens the profile with userid
        // 1002.
        View offline = ListsFixture.row(rv, 2);
        assertEquals("阿杰", text(offline, R.id.tv_name));
        assertTrue(text(offline, R.id.tv_juli).endsWith("km"));
        offline.performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1002", profile.getStringExtra("userid"));
    }

    @Test
    public void pagesFollowFailuresAndFixesAndRefusalKeepsThePanelUntilAllowed() throws Exception {
        ListsFixture.addNearby(fixture.server, 14);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeNearActivity.startFrom(from);
        HomeNearActivity a = ListsFixture.next(from, HomeNearActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        PullLayout pull = a.findViewById(R.id.pullView);
        ListsFixture.nearbyFailedPageIsAskedAgain(rv, pull, ReflectionHelpers.getField(a, "mLives"));
        // Even an AMapLocation with no coordinates set reloads the list from the top, giving 20
        // rows.
        a.onLocationChanged(new AMapLocation(LocationManager.GPS_PROVIDER));
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());

        for (String p : LOCATION) {
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        View panel = a.findViewById(R.id.rl_nolocation);
        // Denied with a rationale due shows the panel; the result is delivered directly with
        // request code 13.
        a.onRequestPermissionsResult(13, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The list is laid out before the pull; a successful refresh must still leave the panel
        // shown while permission is denied.
        ListsFixture.row(rv, 0);
        ListsFixture.pullVia(NetConfig.HOST, pull, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(a.getApplication()).grantPermissions(LOCATION);
        // After the grant, the wait covers the panel hiding along with the load that the new fix
        // triggers.
        a.onRequestPermissionsResult(13, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Await.until(() -> panel.getVisibility() == View.GONE); // with the list the fix brings
    }
}
