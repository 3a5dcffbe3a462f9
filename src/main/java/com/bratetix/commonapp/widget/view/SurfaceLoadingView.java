/*
 * Plays a looping frame animation of drawable resources on a translucent SurfaceView drawn above
 * the window. The surface callbacks drive a background thread: surfaceCreated starts it, run calls
 * drawView every mFrameSpaceTime milliseconds while mIsDraw is true, and surfaceDestroyed clears
 * that flag to end the loop. Each frame decodes one resource, scales it to a fixed square chosen
 * by screen height, and centers it on a dark fill.
 */
package com.bratetix.commonapp.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratetix.commonapp.R;

public class SurfaceLoadingView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private String TAG = "SurfaceLoadingView";

    private SurfaceHolder mHolder;
    /**
     * Delay in milliseconds between frames; surfaceDestroyed also sleeps this long so the drawing
     * thread can notice the stop flag.
     */
    private long mFrameSpaceTime = 150;
    /**
     * Loop condition for run; it is set true on each surface creation, so every new surface starts
     * a new drawing thread.
     */
    private boolean mIsDraw = true;
    private Thread mThread;
    /**
     * Index into mBitmapResourceIds of the next frame, advanced once per drawView call, including
     * calls that throw.
     */
    private int mCurrentIndex = 0;
    private int[] mBitmapResourceIds = {R.drawable.tr00001, R.drawable.tr00002, R.drawable.tr00003, R.drawable.tr00004, R.drawable.tr00005,
            R.drawable.tr00006, R.drawable.tr00007, R.drawable.tr00008, R.drawable.tr00009, R.drawable.tr00010, R.drawable.tr00011,
            R.drawable.tr00012, R.drawable.tr00013, R.drawable.tr00014, R.drawable.tr00015, R.drawable.tr00016, R.drawable.tr00017,
            R.drawable.tr00018, R.drawable.tr00019, R.drawable.tr00020, R.drawable.tr00021, R.drawable.tr00022, R.drawable.tr00023};
    private Bitmap mBitmap;
    private String[] mLoadingText = {"正在加载", "正在加载.", "正在加载..", "正在加载..."};
    private Paint mTextPaint;
    private int mTextCurrentIndex = 0;
    private Context context;
    private TextView mTextView;
    private Handler handler;
    private int pointCount;


    public SurfaceLoadingView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SurfaceLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SurfaceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        mHolder = getHolder();
        mHolder.addCallback(this);
        // Placing the surface above the window with a translucent format lets cleared pixels show
        // what lies beneath.
        setZOrderOnTop(true);// 设置画布 背景透明
        mHolder.setFormat(PixelFormat.TRANSLUCENT);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mBitmapResourceIds == null) {
            return;
        }
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(50);

        mIsDraw = true;
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDraw = false;
        try {
            // Blocks the calling thread for one frame interval, because the loop checks mIsDraw
            // only between frames and needs time to finish its current frame before the surface
            // goes away.
            Thread.sleep(mFrameSpaceTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        synchronized (mHolder) {
            while (mIsDraw) {
                try {
                    drawView();
                    Thread.sleep(mFrameSpaceTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the scaled frame from the try block until the finally block recycles it after the
     * canvas is posted.
     */
    Bitmap newbm;

    private void drawView() {
        // lockCanvas can return null when the surface is not ready; the first drawColor then
        // throws, the catch logs it, and the finally skips unlockCanvasAndPost.
        Canvas canvas = mHolder.lockCanvas();
        try {
            // Wipes the previous frame's pixels before the opaque fill is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 恢复初始状态
            canvas.drawColor(Color.parseColor("#13191E"));
            mBitmap = BitmapFactory.decodeResource(getResources(), mBitmapResourceIds[mCurrentIndex]);
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            Matrix matrix = new Matrix();
            // The cast requires an Activity context, or the ClassCastException is caught and the
            // frame is skipped. Screens up to 1920 pixels tall get a 400 by 400 frame, taller ones
            // 450 by 450; a 200 by 100 bitmap on a 1920-pixel screen scales by 2 and 4.
            if (getPhoneScreenHeight((Activity) context) <= 1920) {
                matrix.postScale(400 / (float) width, 400 / (float) height);
            } else {
                matrix.postScale(450 / (float) width, 450 / (float) height);
            }
            newbm = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
            // Centers the frame: on a 1080-wide canvas a 400-wide bitmap is drawn at x = 540 - 200
            // = 340.
            canvas.drawBitmap(newbm, (canvas.getWidth() / 2) - newbm.getWidth() / 2, (canvas.getHeight() / 2) - newbm.getHeight() / 2, null);
            // After the last frame (index 22) the index becomes 0, and the increment in the
            // finally block then makes the next frame index 1.
            if (mCurrentIndex == mBitmapResourceIds.length - 1) {
                mCurrentIndex = 0;
            }
            if (mTextCurrentIndex == 3) {
                mTextCurrentIndex = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These run even when drawing failed, so a failing frame is skipped rather than
            // retried.
            mCurrentIndex++;
            mTextCurrentIndex++;

            if (canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
            recycle(newbm);
        }
    }


    private void recycle(Bitmap bm) {
        if (bm != null) {
            bm.recycle();
        }
    }


    public static int getPhoneScreenHeight(Activity context) {
        WindowManager manager = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

}
