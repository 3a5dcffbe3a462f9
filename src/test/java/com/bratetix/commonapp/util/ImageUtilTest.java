/*
 * Checks that ImageUtil loads a URL through Glide into an ImageView, using images served by a
 * local ApiServer. setUp hosts a 120x120 view in a plain Activity. The private await pumps the
 * main looper until the view or a listener shows the outcome. One test checks a successful load
 * and its cache tag. The other checks a failing URL and an empty URL, neither of which changes
 * what the view shows.
 */
package com.bratetix.commonapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import lib.okhttp.simple.HttpListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImageUtilTest {

    private ApiServer server;
    private Activity activity;
    private ImageView view;

    @Before
    public void setUp() {
        server = ApiServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageView(activity);
        // Fixed layout params give the view a definite size. Glide waits for a target size before
        // it starts a load.
        activity.setContentView(view, new ViewGroup.LayoutParams(120, 120));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Glide fetches and decodes on its own threads and hands the result to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unlike Await.until, this fails the test when the 10 s run out.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void showUrlLoadsTheServersImageIntoTheView() throws Exception {
        String url = server.base() + "upload/avatar/1.png";
        ImageUtil.showUrl(activity, view, url);
        await(() -> view.getDrawable() != null);

        // showUrl tags the view with its URL under key R.integer.img_cache.
        assertEquals(url, view.getTag(R.integer.img_cache));
        // A positive intrinsic width shows that a real image was decoded.
        assertTrue(view.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void aFailingUrlReachesTheListenersAndLeavesTheViewAlone() throws Exception {
        final Exception[] failure = new Exception[1];
        RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean first) {
                failure[0] = e;
                // Returning false leaves the failure to Glide's usual handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable r, String model, Target<GlideDrawable> target, boolean cache, boolean first) {
                return false;
            }
        };
        // The server serves nothing at this path. The plain HttpListener overrides nothing.
        ImageUtil.showUrlWithProgress(activity, view, server.base() + "no/such/picture", new HttpListener(), listener);
        await(() -> failure[0] != null);
        // No drawable is set when the load fails.
        assertNull(view.getDrawable());

        // An empty URL returns before anything is touched: the image and its tag stay.
        ColorDrawable shown = new ColorDrawable(0xFF00FF00);
        view.setImageDrawable(shown);
        view.setTag(R.integer.img_cache, "before");
        ImageUtil.showUrl(activity, view, "");
        // Idling first means any posted work would have run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, view.getDrawable());
        assertEquals("before", view.getTag(R.integer.img_cache));
    }
}
