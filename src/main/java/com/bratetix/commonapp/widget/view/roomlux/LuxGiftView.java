/*
 * Queues luxury gift animations and plays them one at a time over the room. Each onGetGift call
 * submits a background task that finds the gift's archive folder, version and password in the gift
 * or horse lists, downloads and unzips the archive when the version in config.ini differs, and
 * reads config.ini into a LuxGift naming a flash json, plist, svga or mp4 file. addLuxGift adds it
 * to mGifts, whose element 0 is the gift on screen, and starts play when nothing is playing. A
 * finished animation calls removeGiftAndNew and a failed one calls reAddGift; both run on the
 * executor under the view's monitor and either play the new head or clear isPlayLux. release shuts
 * the executor down, after which those two calls only clear isPlayLux.
 */
package com.bratetix.commonapp.widget.view.roomlux;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Process;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.pojo.shop.HorseGroup;
import com.bratetix.commonapp.pojo.shop.HorseItem;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.live.entity.SFMInfo;
import com.bratetix.live.entity.SGGInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.flashsupport.DisplayObject;
import lib.flashsupport.FlashGLView;
import lib.flashsupport.entity.PlistFrameInfo;
import lib.flashsupport.parser.PListArray;
import lib.flashsupport.parser.PListDict;
import lib.flashsupport.parser.PListException;
import lib.flashsupport.parser.PListParser;
import lib.flashsupport.spritesheet.FlashSpriteSheet;
import lib.okhttp.simple.HttpListener;
import lib.util.DataTransUtil;
import lib.util.DisplayUtil;
import lib.util.FileUtil;
import lib.util.MediaPlayerUtil;

import org.json.JSONObject;

/**
 * A RelativeLayout that hosts the inflated svga and mp4 players. Queue changes and the loading-id
 * wait are guarded by this view's monitor.
 */
public class LuxGiftView extends RelativeLayout {
    private MxVideoView mp4View;
    private ExecutorService mExecutorService;
    /**
     * Play queue. Its head is the gift being shown, and it is removed only when that gift ends or
     * fails. Changes happen in synchronized addLuxGift and clearLuxGift or inside
     * synchronized(this) blocks on the executor.
     */
    private ArrayList<LuxGift> mGifts;
    /**
     * Ids of gifts whose archives are being fetched. It is created lazily inside downLoadLux's
     * synchronized block and stops two tasks from loading the same id at once.
     */
    private List<String> mLoadingGifts;
    private FlashGLView flashGLView;
    /**
     * Gift list, read lazily from App preferences on first use, both by downLoadLux and by the
     * svga completion; release sets it back to null.
     */
    private ArrayList<Gift> mAllGifts;
    private ArrayList<HorseGroup> mAllHorses;
    private SVGAImageView svgaView;
    /**
     * True from the moment addLuxGift starts a gift until the queue empties, lux is switched off
     * or the executor is gone. addLuxGift checks it to decide whether to start playback itself.
     */
    public boolean isPlayLux = false;

    /**
     * When false, play empties the whole queue, and onLuxReady drops gifts that were not requested
     * with nowplay.
     */
    private boolean isGiftLuxOn = true;
    /**
     * Read only in onLuxReady when the mp3 path is set, so a change affects gifts parsed
     * afterwards, not ones already queued.
     */
    private boolean isGiftMusicOn = true;

    private Listener listener;
    /**
     * SFMInfo records added by onGetGift(SFMInfo). An entry leaves the list only when an SVGA with
     * the same gift id finishes parsing; that entry's data then decorates the animation.
     */
    ArrayList<SFMInfo> sfmInfos;
    private String gift_play_type;
    /**
     * Id of the most recent playSvga call. The shared completion reads this field when it runs,
     * not a value captured at creation.
     */
    String giftid;

    /**
     * Every constructor ends in init, so the player layout exists however the view is built.
     */
    public LuxGiftView(Context context) {
        super(context);
        init();
    }

    public LuxGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuxGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LuxGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated with attachToRoot false so the child players can be looked up and wired before
        // the root is added at the end of init.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_flashview, this, false);
        svgaView = inflate.findViewById(R.id.svgaview);
        mp4View = inflate.findViewById(R.id.mp4View);
        mp4View.setOnVideoEndedListener(new MxVideoView.VideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // A finished mp4 hides the view and, as a finished SVGA does, drops the head of the
                // queue and plays the next gift (or clears isPlayLux and tells the listener).
                mp4View.setVisibility(INVISIBLE);
                removeGiftAndNew();
            }
        });
        // The mp4 view is made visible only once playback really starts; the end and error
        // listeners hide it again.
        mp4View.setOnVideoStartedListener(new MxVideoView.VideoStartedListener() {
            @Override
            public void onVideoStarted() {
                mp4View.setVisibility(VISIBLE);
            }
        });
        mp4View.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A failed mp4 moves the queue on as a finished one does.
                mp4View.setVisibility(INVISIBLE);
                removeGiftAndNew();
                return false;
            }
        });
        addView(inflate);
    }

    /**
     * Affects only gifts whose config is read afterwards, because onLuxReady sets the mp3 path at
     * that moment.
     */
    public void enableLuxMusic(boolean enable) {
        isGiftMusicOn = enable;
    }

    public boolean isGiftMusicOn() {
        return isGiftMusicOn;
    }

    public boolean isGiftLuxOn() {
        return isGiftLuxOn;
    }

    /**
     * Takes effect the next time play runs: with lux off, play empties the queue instead of
     * drawing.
     */
    public void enableLux(boolean enable) {
        isGiftLuxOn = enable;
    }

    /**
     * The executor is shut down and nulled first, so any finish or error callback that arrives
     * later only clears isPlayLux instead of starting another gift. The views are nulled last, and
     * the svga completion checks svgaView for null before touching it.
     */
    public void release() {
        if (mExecutorService != null) {
            // shutdownNow also interrupts running load tasks, for example one sleeping in
            // onLuxReady or waiting in downLoadLux, and discards tasks still queued.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        mExecutorService = null;

        clearLuxGift();
        if (svgaView != null)
            svgaView.stopAnimation(true);
        // MediaPlayerUtil is a shared instance, so this stops whatever gift sound it is playing.
        MediaPlayerUtil.getInstance().stop();
        if (mp4View != null) {
            mp4View.release();
        }
        mp4View = null;
        flashGLView = null;
        svgaView = null;
        mAllGifts = null;
        mAllHorses = null;

    }

    /**
     * Reads a sprite-sheet plist. The root dict's "images" array lists textures, each with a
     * "path" and "subimages" whose geometry strings look like "{a,b}" or "{{x,y},{w,h}}". One
     * PlistFrameInfo is built per subimage.
     */
    private void playPlist(String filepath, int repeat) {
        ArrayList<PlistFrameInfo> frameInfoArrayList = new ArrayList<PlistFrameInfo>();
        // Texture paths in the plist are relative to the plist's own folder. For example,
        // "/r/g/g.plist" with path "g.png" gives "/r/g/g.png".
        String parentPath = new File(filepath).getParentFile().getAbsolutePath() + "/";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filepath);
            PListDict rootDict = (PListDict) PListParser.parse(inputStream);
            PListArray images = rootDict.getPListArray("images");
            float maxHeight = 0;
            for (int i = 0, count = images.size(); i < count; i++) {
                PListDict item = images.getPListDict(i);
                final String png = parentPath + item.getString("path");
                PListArray subImages = item.getPListArray("subimages");
                for (int j = 0, len = subImages.size(); j < len; j++) {
                    PListDict subImage = subImages.getPListDict(j);
                    String textureRect = subImage.getString("textureRect");
                    String spriteOffset = subImage.getString("spriteOffset");
                    // The braces are stripped and the text is split on commas, so "{120,80}" gives
                    // area_w 120 and area_h 80.
                    String spriteSourceSize = subImage.getString("spriteSourceSize").replace("{", "").replace("}", "");
                    float area_w = Float.valueOf(spriteSourceSize.split(",")[0]);
                    float area_h = Float.valueOf(spriteSourceSize.split(",")[1]);


                    PlistFrameInfo frame = new PlistFrameInfo();
                    // After the braces are stripped, "{{10,20},{30,40}}" becomes "10,20,30,40": x
                    // 10, y 20, and fields 2 and 3 are width and height.
                    textureRect = textureRect.replace("{", "").replace("}", "");
                    float x = Float.valueOf(textureRect.split(",")[0]);
                    float y = Float.valueOf(textureRect.split(",")[1]);

                    spriteOffset = spriteOffset.replace("{", "").replace("}", "");
                    float sprite_x = Float.valueOf(spriteOffset.split(",")[0]);
                    float sprite_y = Float.valueOf(spriteOffset.split(",")[1]);
                    frame.rotated = subImage.getBool("textureRotated");
                    // A rotated texture is stored on its side, so width and height are swapped.
                    // With rect "0,0,30,40" rotated, width becomes 40 and height 30.
                    if (frame.rotated) {
                        frame.width = Float.valueOf(textureRect.split(",")[3]);
                        frame.height = Float.valueOf(textureRect.split(",")[2]);
                    } else {
                        frame.width = Float.valueOf(textureRect.split(",")[2]);
                        frame.height = Float.valueOf(textureRect.split(",")[3]);
                    }

                    frame.name = subImage.getString("name");

                    frame.offx = Float.valueOf(sprite_x);
                    // Turns the vertical offset into a distance from the bottom of the source
                    // area. With area_h 80, height 40 and sprite_y 10, offy is 80 - 40 - 10 = 30.
                    frame.offy = area_h - frame.height - Float.valueOf(sprite_y);
                    frame.x = x;
                    frame.y = y;
                    frame.transx = 0;
                    frame.png = png;
                    frameInfoArrayList.add(frame);

                    if ((area_h - Float.valueOf(sprite_y)) > maxHeight) {
                        maxHeight = area_h - Float.valueOf(sprite_y);
                    }
                }
            }
            // Orders frames by PlistFrameInfo's own comparison.
            Collections.sort(frameInfoArrayList);
            // Nothing hands the frames on to be drawn, so the sheet is done once read and the queue
            // moves on, as after a finished SVGA.
            removeGiftAndNew();
        } catch (PListException e) {
            // A malformed plist or a read error sends the head to the back of the queue once via
            // reAddGift.
            Log.d("LuxGiftView", e.toString());
            reAddGift();
        } catch (IOException e) {
            Log.d("LuxGiftView", e.toString());
            reAddGift();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.d("LuxGiftView", e.toString());
                    reAddGift();
                }
            }
        }
    }

    /**
     * Parses the flash json into a sprite sheet. On success the queue moves on as after a finished
     * SVGA; any parse exception requeues the head once.
     */
    private void playFlash(String filepath, int repeat, float scale) {
        final FlashSpriteSheet flashSpriteSheet = new FlashSpriteSheet();
        DisplayObject rootSprite = new DisplayObject();
        try {
            flashSpriteSheet.parseJson(filepath);
            removeGiftAndNew();
        } catch (Exception e) {
            Log.d("LuxGiftView", e.toString());
            reAddGift();
        }
    }

    /**
     * Created on the first svga play and reused for later ones.
     */
    private SVGAParser mSVGAParser;
    private QianDuWebView svgaWeb;

    /**
     * Opens the svga file as a stream and hands it to the parser with the gift id and the shared
     * completion, which draws the result and hooks the finish callback.
     */
    private void playSvga(final String giftid, String svga, int repeat) {
        Log.d("LuxGiftView", "playSvgaplay start: " + giftid + " svga svgaWeb: " + svgaWeb);
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        try {

            Log.d("LuxGiftView", "playSvgaplay start: " + svga);
            mSVGAParser.parse(DataTransUtil.File2Input(svga), giftid,
                    newParseCompletion(giftid, repeat), true);
        } catch (FileNotFoundException e) {
            Log.d("LuxGiftView", e.toString());
            reAddGift();
        }
    }

    /**
     * A single completion object serves every parse; the gift id it works on comes from the giftid
     * field.
     */
    private SVGAParser.ParseCompletion parseCompletion;

    /**
     * Records myid in the giftid field before returning the cached completion, so the next
     * onComplete or onError refers to this gift.
     */
    private SVGAParser.ParseCompletion newParseCompletion(String myid, int repeat) {
        this.giftid = myid;
        if (parseCompletion == null) {
            parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // Builds the replacements for the animation in order: gift-list mode and
                    // images, then SFMInfo texts and images, then horse-list mode and images. It
                    // sizes the view, draws once and attaches the finish callback.
                    SVGADynamicEntity dynamicEntity = null;
                    boolean isSgg = false;
                    try {
                        dynamicEntity = new SVGADynamicEntity();
                        if (mAllGifts == null) mAllGifts = App.getApp().getGiftListFromPreference();
                        // "1" selects FIT_CENTER and any other value CENTER_CROP. Gift and then
                        // horse entries with this id may replace it, so a horse entry's mode wins.
                        String svga_mode = "0";
                        Log.i("+++++**", "onComplete: " + giftid + "******" + mAllGifts.toString());
                        // There is no break, so if several entries share the id, each one's mode
                        // and images are applied in list order and the last one wins.
                        for (Gift gift : mAllGifts) {
                            try {
                                if (gift.id != null && giftid != null && giftid.equals(gift.id)) {
                                    if (gift.svga_mode != null) {
                                        svga_mode = gift.svga_mode;
                                        Log.i("+++++**", "onComplete:mode " + svga_mode + "******" + gift.toString());
                                    }
                                    // gift_key and replace_image are parallel lists: image i
                                    // replaces key i. If replace_image is shorter, get throws, and
                                    // the inner catch keeps the images set so far.
                                    if (gift.gift_key.size() > 0) {
                                        for (int i = 0; i < gift.gift_key.size(); i++) {
                                            dynamicEntity.setDynamicImage(gift.replace_image.get(i), gift.gift_key.get(i));
                                            Log.i("+++++**", "onComplete: " + gift.replace_image.get(i));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("+++++**", "onComplete: " + e.getMessage());

                            }
                        }

                        // This gift's entry is the first with its id and is brought to the head:
                        // entries of gifts that never complete here (an mp4, an unknown or a failed
                        // pack) stay behind it instead of holding the head.
                        for (int i = 0; sfmInfos != null && giftid != null && i < sfmInfos.size(); i++) {
                            if (sfmInfos.get(i) != null && giftid.equals(sfmInfos.get(i).giftid)) {
                                sfmInfos.add(0, sfmInfos.remove(i));
                                break;
                            }
                        }
                        // Runs only when the head entry now belongs to this gift. That entry is
                        // consumed at the end of the block whether or not it carried a nickname.
                        if (sfmInfos != null && (giftid != null) && sfmInfos.size() > 0 && sfmInfos.get(0) != null && sfmInfos.get(0).giftid != null && sfmInfos.get(0) != null && sfmInfos.get(0).giftid.equals(giftid)) {
                            Log.e("giftid999", sfmInfos.get(0).giftid + "=giftid= " + giftid);
                            if (!TextUtils.isEmpty(sfmInfos.get(0).giftid)) {
                                // A nickname turns on the user-entry style: the name and a fixed
                                // caption fill text keys "01" and "02", the avatar and level
                                // images fill "03" and "04", and the view is later pinned to the
                                // bottom.
                                if (!TextUtils.isEmpty(sfmInfos.get(0).nickname)) {
                                    isSgg = true;
                                    SpannableStringBuilder builder = new SpannableStringBuilder(sfmInfos.get(0).nickname);
//    ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.WHITE);
//    Span.EXCLUSIVE_EXCLUSIVE   前后都不包括，即在start前插入的字符不会被囊括到span中；
//    Span.EXCLUSIVE_INCLUSIVE   前面不包括，后面包括，即在start前插入的字符不会被囊括到span中，在end处插入的会被囊括到span中；
//    Span.INCLUSIVE_EXCLUSIVE   前面包括，后面不包括，即在start前插入的字符会被囊括到span中，在end处插入的不回被囊括到span中；
//    Span.INCLUSIVE_INCLUSIVE   前后都包括，即在start前插入的字符会被囊括到span中，在end处插入的也会被囊括到span中。
//    插入字符的位置以start的位置为基准，即是，如果start为5，即使插入的字符处于6，但只要是在5前插入的，就属于前
                                    builder.setSpan(nameColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
//以同样的方法给动画Text设置颜色
                                    SpannableStringBuilder builder1 = new SpannableStringBuilder("\u8fdb\u5165\u76f4\u64ad\u95f4");
                                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.WHITE);
                                    // setSpan over 0..1 needs at least one character, which the
                                    // fixed caption here and the isEmpty checks elsewhere
                                    // guarantee. The white paint set below colours the rest of the
                                    // text the same.
                                    builder1.setSpan(colorSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

//创建TextPaint 可设置字体颜色，字体大小，粗体等等
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(Color.WHITE);
                                    // Paint text size is in pixels, not scaled by screen density.
                                    textPaint.setTextSize(20);


                                    StaticLayout staticLayout1 = new StaticLayout(builder,
                                            0, builder.length(), textPaint, 0,
                                            Layout.Alignment.ALIGN_LEFT,
                                            1F, 0F, false);
                                    // The second argument names the SVGA text layer that this
                                    // layout replaces.
                                    dynamicEntity.setDynamicText(staticLayout1, "01");

                                    StaticLayout staticLayout2 = new StaticLayout(builder1,
                                            0, builder1.length(), textPaint, 0,
                                            Layout.Alignment.ALIGN_LEFT,
                                            1F, 0F, false);
                                    dynamicEntity.setDynamicText(staticLayout2, "02");

                                    Random random = new Random(10000);
                                    int r = random.nextInt(10000);
                                    dynamicEntity.setDynamicImage(NetConfig.getAvatar(sfmInfos.get(0).userid, r + ""), "03");
                                    // The level image URL comes from App's level table entry for
                                    // the sender's richlevel.
                                    dynamicEntity.setDynamicImage(NetConfig.getImageUrl(App.getApp().getLevel(sfmInfos.get(0).richlevel).img), "04");
                                }
                                //动画字幕
                                if (!TextUtils.isEmpty(sfmInfos.get(0).animation)) {
                                    if (!TextUtils.isEmpty(sfmInfos.get(0).animation_text)) {
                                        if (!TextUtils.isEmpty(sfmInfos.get(0).animation_key)) {
                                            String nameText = sfmInfos.get(0).animation_text;

                                            SpannableStringBuilder builder = new SpannableStringBuilder(nameText);
                                            ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.WHITE);


                                            builder.setSpan(nameColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                            TextPaint textPaint = new TextPaint();
                                            textPaint.setColor(Color.WHITE);
                                            textPaint.setTextSize(20);

                                            StaticLayout staticLayout1 = new StaticLayout(builder,
                                                    0, builder.length(), textPaint, 0,
                                                    Layout.Alignment.ALIGN_CENTER,
                                                    1F, 0F, false);
                                            dynamicEntity.setDynamicText(staticLayout1, sfmInfos.get(0).animation_key);

                                        }
                                    }
                                }




                            }
                            // Each SFMInfo entry feeds exactly one svga playback of its gift.
                            sfmInfos.remove(0);
                        }
                        // Without a nickname the view spans the full screen height with no bottom
                        // margin; with one it is bottom-aligned and 600 dp tall.
                        if (!isSgg) {
                            if (svgaView != null) {
                                RelativeLayout.LayoutParams layoutParams = (LayoutParams) svgaView.getLayoutParams();
                                layoutParams.bottomMargin = 0;
                                layoutParams.height = DisplayUtil.getScreenHeight(getContext());
                                svgaView.setLayoutParams(layoutParams);
                            }
                        } else {
                            if (svgaView != null) {
                                RelativeLayout.LayoutParams layoutParams = (LayoutParams) svgaView.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                layoutParams.height = DisplayUtil.dip2px(600f, getContext());
                                svgaView.setLayoutParams(layoutParams);
                            }
                        }

                        // The horse list is searched after the gift list, so for a shared key a
                        // horse image replaces a gift image. break leaves only the inner loop, so
                        // later groups are still scanned.
                        if (mAllHorses == null)
                            mAllHorses = App.getApp().getHorseListFromPreference();
                        for (HorseGroup horseGroup : mAllHorses) {
                            for (HorseItem horseItem : horseGroup.horses) {

                                try {
                                    // A null giftid throws here; the empty catch skips that item.
                                    if (giftid.equals(horseItem.id)) {
                                        if (horseItem.svga_mode != null) {
                                            svga_mode = horseItem.svga_mode;
                                        }

                                        if (horseItem.gift_key.size() > 0) {
                                            for (int i = 0; i < horseItem.gift_key.size(); i++) {
                                                dynamicEntity.setDynamicImage(horseItem.replace_image.get(i), horseItem.gift_key.get(i));
                                            }
                                        }
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        // Combines the parsed video with every dynamic text and image collected
                        // above.
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        if (svgaView != null)
                            svgaView.setImageDrawable(svgaDrawable);
                        if (svgaView != null) {
                            if (svga_mode.equals("1")) {
                                svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // One loop per gift, so onFinished fires once and drives the queue.
                            // clearsAfterStop removes the last frame from the screen.
                            svgaView.setLoops(1);
                            svgaView.setClearsAfterStop(true);
                            svgaView.startAnimation();
                            svgaView.setCallback(newSvgaCallback());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A completion that fails moves the queue on, as a failed parse does.
                        reAddGift();
                    }
                }

                @Override
                public void onError() {
                    // A parse failure requeues the head once via reAddGift.
                    Log.d("LuxGiftView", "onError");
                    reAddGift();
                }
            };
        }
        return parseCompletion;
    }

    private SVGACallback svgaCallback;

    /**
     * Cached like the completion; only onFinished acts, moving the queue on.
     */
    private SVGACallback newSvgaCallback() {
        if (svgaCallback == null) {
            svgaCallback = new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    removeGiftAndNew();
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            };
        }
        return svgaCallback;
    }

    /**
     * Runs on the executor under this view's monitor, the lock that addLuxGift holds, so queue
     * changes cannot interleave. For [A,B], A ending leaves [B] and plays B; for [A], the queue
     * empties, isPlayLux clears and onplayEnd is called on the executor thread.
     */
    private void removeGiftAndNew() {
        if (mExecutorService == null) {
            isPlayLux = false;
            return;
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                synchronized (LuxGiftView.this) {
                    try {
                        // A queue that is null or already empty, for example after clearLuxGift,
                        // only clears isPlayLux; the listener is not called.
                        if (mGifts != null && mGifts.size() > 0) {
                            mGifts.remove(0);
                            if (mGifts.size() >= 1) {
                                final LuxGift luxGift = mGifts.get(0);
                                play(luxGift);
                            } else {
                                isPlayLux = false;
                                if (listener != null) {
                                    listener.onplayEnd();
                                }
                            }
                        } else {
                            isPlayLux = false;
                        }
                    } catch (Exception e) {
                        isPlayLux = false;
                    }
                }
            }
        });
    }

    /**
     * Moves the failed head of the queue to the tail and plays the new head on the executor. A
     * gift that fails a second time is dropped instead, so one that always fails is not replayed
     * for ever; an emptied queue clears isPlayLux. If release() has nulled the executor, this only
     * clears isPlayLux.
     */
    private void reAddGift() {
        if (mExecutorService == null) {
            isPlayLux = false;
            return;
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                synchronized (LuxGiftView.this) {
                    try {
                        if (mGifts != null && mGifts.size() > 0) {
                            final LuxGift luxGift = mGifts.get(0);
                            mGifts.remove(0);
                            // Example: with [A,B] and A failing for the first time, the queue
                            // becomes [B,A] and B plays; if A fails again later, it is removed for
                            // good.
                            if (!luxGift.retried) {
                                luxGift.retried = true;
                                mGifts.add(luxGift);
                            }
                            if (mGifts.size() >= 1) {
                                final LuxGift luxGift1 = mGifts.get(0);
                                play(luxGift1);
                            } else {
                                // Reached when the only gift had already been retried; isPlayLux
                                // clears but onplayEnd is not called.
                                isPlayLux = false;
                            }
                        } else {
                            isPlayLux = false;
                        }
                    } catch (Exception e) {
                        isPlayLux = false;
                    }
                }
            }
        });
    }

    /**
     * Uses the first non-empty path in the order flash json, plist, svga, mp4, so one gift plays
     * in one format. The sound is started separately and plays alongside the animation.
     */
    private void play(final LuxGift luxGift) {
        try {
            if (!isGiftLuxOn) {
                clearLuxGift();
                isPlayLux = false;
                return;
            }
            if (!TextUtils.isEmpty(luxGift.flajson)) {
                Log.d("LuxGiftView", "play start: " + luxGift.giftid + " flash");
                // The scale argument is the view width divided by the config's size_x, for example
                // 1080 / 540 = 2.
                playFlash(luxGift.flajson, luxGift.repeat, getWidth() / luxGift.scale);
            } else if (!TextUtils.isEmpty(luxGift.plist)) {
                Log.d("LuxGiftView", "play start: " + luxGift.giftid + " plist");
                playPlist(luxGift.plist, luxGift.repeat);
            } else if (!TextUtils.isEmpty(luxGift.svga)) {
                Log.d("LuxGiftView", "play start: " + luxGift.giftid + " svga");
                playSvga(luxGift.giftid, luxGift.svga, luxGift.repeat);
            } else if (!TextUtils.isEmpty(luxGift.mp4)) {
                Log.e("ksdjflsjdf", "is mp4");
                playMp4(luxGift.giftid, luxGift.mp4);
            }
            // mp3 is set only if music was on when the config was read. A gift without the mp3
            // file plays silently, and sound errors are ignored.
            if (!TextUtils.isEmpty(luxGift.mp3)) {
                final File file = new File(luxGift.mp3);
                if (file.exists()) {
                    try {
                        MediaPlayerUtil.getInstance().play(file.getAbsolutePath(), 0.2f);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paths starting with "http" are streamed by URL; others are read from local storage, as the
     * paths built in onLuxReady are. The view's end and error listeners move the queue on
     * afterwards.
     */
    private void playMp4(String giftid, String mp4) {
        try {
            if (mp4.startsWith("http")) {
                mp4View.setVideoByUrl(mp4);
            } else {
                mp4View.setVideoFromSD(mp4);
            }
            mp4View.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            // Setting the source failed, so the head is requeued once.
            reAddGift();
        }
    }


    /**
     * Every onGetGift overload ends in submitLoadLux. They differ only in whether the gift jumps
     * to the front (nowplay) and whether a file name skips the list lookup.
     */
    public void onGetGift(String giftid) {
        submitLoadLux(giftid, null, false, null);
    }

    /**
     * The record is stored before loading starts so the svga completion can find it by gift id.
     */
    public void onGetGift(SFMInfo sfmInfo) {
        if (sfmInfos == null) {
            sfmInfos = new ArrayList<>();
        }
        sfmInfos.add(sfmInfo);
        submitLoadLux(sfmInfo.giftid, null, false, sfmInfo);
    }

    public void onGetGift(SGGInfo sggInfo) {
        // Gifts for which isShaiZiGift() is true load with nowplay, so they play right after the
        // current gift.
        if (sggInfo.isShaiZiGift()) {
            submitLoadLux(sggInfo.getGiftid(), null, true, null);
        } else {
            submitLoadLux(sggInfo.getGiftid(), null, false, null);
        }
    }

    public void onGetGift(String giftId, boolean nowPlay) {
        submitLoadLux(giftId, null, nowPlay, null);
    }

    /**
     * The given file name is used as the archive version and forces password type "1"; nowplay is
     * on.
     */
    public void onGetGift(String giftId, String giftfile) {
        submitLoadLux(giftId, giftfile, true, null);
    }

    /**
     * Gifts with no playable path, such as an unknown config mode, are dropped. Playback starts
     * here only when isPlayLux was false, on the calling thread while holding the monitor.
     */
    private synchronized void addLuxGift(LuxGift luxGift, boolean nowPlay) {
        try {
            if (TextUtils.isEmpty(luxGift.plist) && TextUtils.isEmpty(luxGift.flajson) && TextUtils.isEmpty(luxGift.svga) && TextUtils.isEmpty(luxGift.mp4)) {
                return;
            }
            if (mGifts == null) {
                mGifts = new ArrayList<>();
            }
            if (nowPlay) {
                if (mGifts.size() > 0) {
                    // Index 1 is right behind the gift on screen. For example, [A,B] plus C with
                    // nowPlay gives [A,C,B].
                    mGifts.add(1, luxGift);
                } else {
                    mGifts.add(luxGift);
                }
            } else {
                mGifts.add(luxGift);
            }
            if (!isPlayLux) {  //如果没有在播放
                isPlayLux = true;
                play(luxGift);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the queue is emptied. The animation on screen keeps running, and when it ends
     * removeGiftAndNew finds nothing and just clears isPlayLux.
     */
    public synchronized void clearLuxGift() {
        if (mGifts != null) {
            mGifts.clear();
        }
    }

    /**
     * The executor is created lazily as a cached pool, so each load gets its own thread. Loads run
     * in parallel, and the order they finish decides the queue order. After release, a new pool is
     * created here.
     */
    private void submitLoadLux(final String giftid, final String filename, final boolean nowplay, final SFMInfo sfmInfo) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                downLoadLux(giftid, filename, nowplay, sfmInfo);
            }
        });
    }

    /**
     * Steps: wait until no other task loads this id, then resolve the folder, version and
     * password; download and unzip if the stored version differs, release the id and hand the
     * folder name to onLuxReady. dir starts as the gift id and becomes the item's file name when
     * one is found.
     */
    private void downLoadLux(String giftid, String filename, boolean nowplay, SFMInfo sfmInfo) {
        try {
            boolean isload = false;
            String dir = giftid;
            try {
                synchronized (this) {
                    if (mLoadingGifts == null) {
                        mLoadingGifts = Collections.synchronizedList(new ArrayList<String>());
                    }
                    // Polls once a second while another task is loading the same gift id. This
                    // keeps two tasks from downloading or unzipping the same archive into the same
                    // folder at the same time; the check and the add are one step for the tasks.
                    while (mLoadingGifts.size() > 0 && mLoadingGifts.contains(giftid)) {
                        try {
                            wait(1000);
                        } catch (Exception e) {
                        }
                    }
                    // The id is added in the same synchronized block as the wait, so only one task
                    // at a time gets past it for an id.
                    mLoadingGifts.add(giftid);
                }
                String file = "";
                String pwd = "0";
                if (TextUtils.isEmpty(filename)) {
                    boolean find = false;
                    if (mAllGifts == null)
                        mAllGifts = App.getApp().getGiftListFromPreference();
                    for (Gift item : mAllGifts) {
                        try {
                            if (giftid.equals(item.id)) {
                                // uptime serves as the archive version: it is compared with
                                // config.ini and sent as the URL query.
                                file = item.uptime;
                                pwd = item.newpwd;
                                find = true;
                                dir = item.getFileName();
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The horse groups are searched only when the gift list had no match.
                    if (!find) {
                        if (mAllHorses == null)
                            mAllHorses = App.getApp().getHorseListFromPreference();
                        for (HorseGroup horseGroup : mAllHorses) {
                            for (HorseItem horseItem : horseGroup.horses) {
                                try {
                                    if (giftid.equals(horseItem.id)) {
                                        file = horseItem.uptime;
                                        pwd = horseItem.newpwd;
                                        find = true;
                                        dir = horseItem.getFileName();
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    // An id found in neither list releases its loading mark and is never queued.
                    if (!find) {
                        mLoadingGifts.remove(giftid);
                        return;
                    }
                } else {
                    file = filename;
                    pwd = "1";
                }
                // Download is skipped only when config.ini exists and its "version" equals file. A
                // missing or unreadable config means download.
                File config = new File(DIR.ROOM + dir + "/config.ini");
                boolean needload = true;
                if (config.exists()) {
                    try {
                        byte[] bytes = DataTransUtil.File2byte(config.getAbsolutePath());
                        String s = new String(bytes, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(s);
                        needload = !(jsonObject.optString("version").equals(file));
                    } catch (Exception e) {
                    }
                }
                if (needload) {
                    // The version is appended as the query. For dir "abc" and file "123",
                    // NetConfig.getGift receives "abc.zip?123".
                    String url = NetConfig.getGift(dir + ".zip?" + file);
                    File zip = new File(DIR.ROOMTEMP + dir + ".zip");
                    isload = false;
                    // Up to three download attempts; unzipping is tried only after one succeeds.
                    for (int i = 0; i < 3; i++) {
                        if (!isload) {
                            isload = HttpUtils.getInstance().executeLoad(url, zip.getAbsolutePath(), new HttpListener());
                        }
                        if (isload) {
                            break;
                        } else {
                            Log.d("LuxGiftView", "load zip fail");
                        }
                    }
                    boolean isunzip = false;
                    if (isload) {
                        // Up to three unzip attempts. The password used depends on pwd "1", "2" or
                        // anything else, and file-name requests always use type "1".
                        for (int i = 0; i < 3; i++) {
                            if (!isunzip) {
                                // the archive password depends on the gift's pwd type
                                if (pwd.equals("1"))
                                {
                                    isunzip = FileUtil.unZipFile(zip, DIR.ROOM + dir, "ZIP_PASSWORD_PLACEHOLDER_1");
                                }else if (pwd.equals("2"))
                                {
                                    isunzip = FileUtil.unZipFile(zip, DIR.ROOM + dir, "ZIP_PASSWORD_PLACEHOLDER_2");
                                }
                                else {
                                    isunzip = FileUtil.unZipFile(zip, DIR.ROOM + dir, "ZIP_PASSWORD_PLACEHOLDER_3");
                                }
                            }
                            if (isunzip) {
                                break;
                            } else {
                                Log.d("LuxGiftView", "unzip fail");
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // Download or lookup errors are only logged. onLuxReady still runs and uses any
                // config already on disk.
                Log.d("LuxGiftView", e.toString());
            }
            // Removed outside the monitor without a notify, so a task waiting on this id notices
            // at its next one-second timeout.
            mLoadingGifts.remove(giftid);
            // The folder name, not the original id, becomes the LuxGift's giftid and decides the
            // file paths.
            onLuxReady(dir, nowplay, sfmInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes up to three attempts to read config.ini, pausing 250 ms after a missing or unparsable
     * file, and queues the first LuxGift that parses. After three failures the gift is dropped
     * silently.
     */
    private void onLuxReady(String giftid, boolean nowplay, SFMInfo sfmInfo) {
        try {
            if (!isGiftLuxOn && !nowplay) {
                return;
            }
            int read_file_count = 0;
            boolean parsedOk = false;
            while (read_file_count < 3) {
                if (!parsedOk) {
                    File configini = new File(DIR.ROOM + giftid + "/config.ini");
                    if (!configini.exists()) {
                        Log.d("LuxGiftView", "config not exists");
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }
                        parsedOk = false;
                    } else {
                        LuxGift luxGift = new LuxGift();
                        try {
                            byte[] bytes = DataTransUtil.File2byte(configini.getAbsolutePath());
                            String s = new String(bytes, StandardCharsets.UTF_8);
                            // The "mode" key selects the format. When it is empty, a non-empty
                            // "size_x" means flash json and otherwise plist. Every path is
                            // DIR.ROOM + id + "/" + id + extension, for example "abc/abc.svga"
                            // under DIR.ROOM.
                            JSONObject jsonObject = new JSONObject(s);
                            String mode = jsonObject.optString("mode");
                            int repeat = jsonObject.optInt("repeat");
                            luxGift.giftid = giftid;
                            int size_x;
                            if (TextUtils.isEmpty(mode)) {
                                String sizeXText = jsonObject.optString("size_x");
                                if (TextUtils.isEmpty(sizeXText)) {
                                    luxGift.plist = DIR.ROOM + giftid + "/" + giftid + ".plist";
                                    luxGift.repeat = repeat;
                                } else {
                                    // A non-numeric size_x throws, which counts as a failed
                                    // attempt and is retried.
                                    size_x = Integer.valueOf(sizeXText);
                                    luxGift.flajson = DIR.ROOM + giftid + "/" + giftid + ".flajson";
                                    luxGift.repeat = repeat;
                                    luxGift.scale = size_x;
                                }
                            } else {
                                if ("plist".equals(mode)) {
                                    luxGift.plist = DIR.ROOM + giftid + "/" + giftid + ".plist";
                                    luxGift.repeat = repeat;
                                } else if ("fla".equals(mode)) {
                                    // optInt yields 0 when size_x is missing.
                                    size_x = jsonObject.optInt("size_x");
                                    luxGift.flajson = DIR.ROOM + giftid + "/" + giftid + ".flajson";
                                    luxGift.repeat = repeat;
                                    luxGift.scale = size_x;
                                } else if ("svga".equals(mode)) {
                                    luxGift.svga = DIR.ROOM + giftid + "/" + giftid + ".svga";
                                    luxGift.repeat = repeat;
                                } else if ("mp4".equals(mode)) {
                                    luxGift.mp4 = DIR.ROOM + giftid + "/" + giftid + ".mp4";
                                    luxGift.repeat = repeat;
                                }
                            }
                            if (isGiftMusicOn) {
                                luxGift.mp3 = DIR.ROOM + giftid + "/" + giftid + ".mp3";
                            }
                            parsedOk = true;
                        } catch (Exception e) {
                            parsedOk = false;
                            Log.d("LuxGiftView", e.toString());
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException ex) {
                            }
                        }
                        if (parsedOk) {
                            // The subtitle settings travel with the gift only when the record has
                            // an animation_key.
                            if (sfmInfo != null && !TextUtils.isEmpty(sfmInfo.animation_key)) {
                                luxGift.animation_key = sfmInfo.animation_key;
                                luxGift.animation_text = sfmInfo.animation_text;
                            }
                            addLuxGift(luxGift, nowplay);
                            return;
                        }
                    }
                }
                read_file_count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final class QianDuPlugin {
        @JavascriptInterface
        public void w_play(String videoDuration) {
            Log.e("lskdfjkldsjf", "w_play: " + videoDuration);
        }

        @JavascriptInterface
        public void w_end() {
        }

        @JavascriptInterface
        public void svga_err(String errMsf) {
            Log.e("lskdfjkldsjf", "svga_end: " + errMsf);
        }
    }

    /**
     * onplayEnd is called on an executor thread, not the main thread, and only when a finished
     * gift leaves the queue empty.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSvgaType(String gift_play_type) {
        this.gift_play_type = gift_play_type;
    }

    /**
     * Called only by removeGiftAndNew. An empty queue after retries, clearLuxGift or lux being off
     * does not trigger it.
     */
    public interface Listener {
        void onplayEnd();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
