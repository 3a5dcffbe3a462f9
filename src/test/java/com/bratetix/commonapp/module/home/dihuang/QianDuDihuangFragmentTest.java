/*
 * Walks QianDuDihuangFragment through each outcome of its location permission request. Adding the
 * fragment requests both location permissions. A denial while a rationale is due shows the
 * no-location panel, whose button asks again. A denial with no rationale makes the button open the
 * app-details settings screen. A grant hides the panel and lets one AMapLocation reach EventBus,
 * which Fixes counts.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QianDuDihuangFragmentTest {

    /**
     * Both permissions are requested together, and every result array below follows this order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    public static class Fixes {
        int count;

        @Subscribe
        public void on(AMapLocation location) {
            count++;
        }
    }

    /**
     * Makes the shadow package manager answer shouldShowRequestPermissionRationale with show for
     * both permissions, which picks the denial branch the fragment takes.
     */
    private static void rationale(FragmentActivity a, boolean show) {
        for (String p : LOCATION) {
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
        }
    }

    @Test
    public void eachPermissionPathReachesTheFragment() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        QianDuDihuangFragment f = new QianDuDihuangFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View panel = f.findViewById(R.id.rl_nolocation);
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals(LOCATION.length, asked.requestedPermissions.length);
        assertEquals(View.GONE, panel.getVisibility());

        // refused while a rationale is still due
        rationale(a, true);
        // The denial is delivered straight to the fragment instead of through a system dialog.
        f.onRequestPermissionsResult(29, LOCATION, DENIED);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // asking again goes through the tip, which proceeds to the system request
        f.findViewById(R.id.tv_open).performClick();
        // A new request object shows the button started a second system request rather than
        // leaving the first one as the latest.
        assertNotSame(asked, sa.getLastRequestedPermission());

        // never ask again: the button opens the app's settings
        rationale(a, false);
        f.onRequestPermissionsResult(29, LOCATION, DENIED);
        f.findViewById(R.id.tv_open).performClick();
        // With no rationale due, the denial is handled as final, so the button leads to the app's
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sa.getNextStartedActivity().getAction());

        // granted: the panel goes and the location client reports once
        Fixes fixes = new Fixes();
        EventBus.getDefault().register(fixes);
        try {
            // Granting in the shadow application first makes later permission checks agree with
            // the granted result array.
            shadowOf(a.getApplication()).grantPermissions(LOCATION);
            f.onRequestPermissionsResult(29, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Idling the main looper lets the location callback and its EventBus post run before
            // the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(1, fixes.count);
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus for other tests,
            // even if an assertion fails.
            EventBus.getDefault().unregister(fixes);
        }
    }
}
