/*
 * Static helpers that send an image source (a URL string, a file string or a resource id) through
 * the Glide request builder from the inherited getGlide and into an ImageView. The network
 * variants build the fetch with an OkhttpModelLoader, whose listener gets its OkHttp Call from the
 * shared HttpUtils instance; the rest use Glide's default loader. Several methods record the last
 * requested string on the view under the R.integer.img_cache tag key and skip a repeat request for
 * the same string. Every method catches exceptions thrown while building the request, and only the
 * three-argument showUrl logs them.
 */
package com.bratetix.commonapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bratetix.commonapp.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import lib.glide.OkhttpModelLoader;
import lib.glide.simple.GlideUtil;
import lib.okhttp.simple.HttpListener;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

public class ImageUtil extends GlideUtil {

    /**
     * Uses Glide's default loader with SOURCE disk caching, so only the original bytes are cached,
     * not resized copies; the view's cache tag is neither checked nor set.
     */
    public static void showFileCacheResult(Object o, ImageView imageView, String s) {
        try {
            getGlide(o)
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Decodes s as a static bitmap, crops it to a circle and fixes its size at width by height
     * pixels; unlike showUrl, it has no empty check and uses Glide's default loader.
     */
    public static void showCirUrl(Context context, ImageView imageView, int width, int height, String s) {
        try {
            Object tag = imageView.getTag(R.integer.img_cache);
            if (tag != null && tag.equals(s)){//已经加载过的防止闪烁白框
                return;
            }
            Log.d("tag_pic",s);
            // The tag is written before the load starts, so a second call with the same string
            // returns early even while the first load is still running.
            imageView.setTag(R.integer.img_cache, s);
            getGlide(context)
                    .load(s)
                    .asBitmap()
                    .transform(new CropCircleTransformation(context))
                    .override(width, height)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Same tag-guarded flow as showCirUrl without the crop, but the fetch is built by
     * OkhttpModelLoader, whose listener supplies the Call from HttpUtils with no progress
     * listener.
     */
    public static void showUrl(Object o, ImageView imageView, int width, int height, String s) {
        try {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // logs and returns before the tag is read or changed.
            if (TextUtils.isEmpty(s)) {
                Log.e("showUrl", "showUrl is nul");
                return;
            }
            Object tag = imageView.getTag(R.integer.img_cache);
            if (tag != null && tag.equals(s)){//已经加载过的防止闪烁白框
                return;
            }
            Log.d("tag_pic",s);
            imageView.setTag(R.integer.img_cache, s);
            getGlide(o)
                    .using(new OkhttpModelLoader(new OkhttpModelLoader.Listener() {
                        @Override
                        public Call getCall(String url) {
                            return HttpUtils.getInstance().getLoadCall(url, null);
                        }
                    }))
                    .load(s)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Same as the sized showUrl but without override, so Glide takes the target size from the
     * view.
     */
    public static void showUrl(Object o, ImageView imageView, String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                Log.e("showUrl", "showUrl is nul");
                return;
            }
            Object tag = imageView.getTag(R.integer.img_cache);
            if (tag != null && tag.equals(s)){//已经加载过的防止闪烁白框
                return;
            }
            Log.d("tag_pic",s);
            imageView.setTag(R.integer.img_cache, s);


            getGlide(o)
                    .using(new OkhttpModelLoader(new OkhttpModelLoader.Listener() {
                        @Override
                        public Call getCall(String url) {
                            return HttpUtils.getInstance().getLoadCall(url, null);
                        }
                    }))
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {
            // The message runs straight into the URL with no separator, so a message "timeout" and
            // s "a.png" log as "showUrl: timeouta.png".
            Log.i("tag_pic", "showUrl: " + e.getMessage() + s);
        }
    }

    /**
     * Tag-guarded load through Glide's default loader, with neither the empty check nor the OkHttp
     * model loader.
     */
    public static void showUrlnew(Object o, ImageView imageView, String s) {
        try {
            Object tag = imageView.getTag(R.integer.img_cache);
            if (tag != null && tag.equals(s)){//已经加载过的防止闪烁白框
                return;
            }
            Log.d("tag_pic",s);
            imageView.setTag(R.integer.img_cache, s);
            getGlide(o)
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as showUrlnew but typed to GifImageView; since neither asBitmap nor asGif is
     * requested, Glide decides from the data whether to decode an animated or a still image.
     */
    public static void showUrlnewtwo(Object o, GifImageView imageView, String s) {
        try {
            Object tag = imageView.getTag(R.integer.img_cache);
            if (tag != null && tag.equals(s)){//已经加载过的防止闪烁白框
                return;
            }
            Log.d("tag_pic",s);
            imageView.setTag(R.integer.img_cache, s);
            getGlide(o)
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * There is no empty check and no tag guard, so every call starts a fresh request; httpListener
     * goes to HttpUtils.getLoadCall with the Call, and requestListener is registered with Glide to
     * hear of success or failure.
     */
    public static void showUrlWithProgress(Object o, ImageView imageView, String s, HttpListener httpListener, RequestListener requestListener) {
        try {
            Log.d("tag_pic",s);
            getGlide(o)
                    .using(new OkhttpModelLoader(new OkhttpModelLoader.Listener() {
                        @Override
                        public Call getCall(String url) {
                            return HttpUtils.getInstance().getLoadCall(url, httpListener);
                        }
                    }))
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(requestListener)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Like showFileCacheResult, but the decoded image is fixed at width by height pixels.
     */
    public static void showFile(Object o, ImageView imageView, int width, int height, String s) {
        try {
            getGlide(o)
                    .load(s)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    public static void showFile(Object o, ImageView imageView, String s) {
        try {
            getGlide(o)
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Resource ids load with disk caching set to NONE, so nothing from them is written to Glide's
     * disk cache.
     */
    public static void showRes(Object o, ImageView imageView, int id) {
        try {
            getGlide(o)
                    .load(id)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Builds exactly the same request as showRes; the choice between animated and still decoding
     * is left to Glide.
     */
    public static void showResGif(Object o, ImageView imageView, int id) {
        try {
            getGlide(o)
                    .load(id)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {

        }
    }


    /**
     * Default loader with a RequestListener attached, without the tag guard or the progress
     * listener that showUrlWithProgress passes to HttpUtils.
     */
    public static void showUrlWithListener(Object o, ImageView imageView, String s, RequestListener requestListener) {
        try {
            getGlide(o)
                    .load(s)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(requestListener)
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
