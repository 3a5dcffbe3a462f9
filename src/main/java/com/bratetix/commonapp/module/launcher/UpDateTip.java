/*
 * Update dialog that shows the new version, a list of change lines, a download button with
 * progress, a go button and a skip option. View lookup happens in onFindView, which reads the
 * contentList and version passed to the constructor, and click handling is wired in onSetListener.
 * Clicks are forwarded to the UpDateListener. setForce should be called before showing, since
 * onShow applies it to the skip option; setPro and downUpdateUi switch the dialog into its
 * downloading state.
 */
package com.bratetix.commonapp.module.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.adapter.UpdateAdapter;
import com.bratetix.commonapp.application.base.BaseDialog;
import com.bratetix.commonapp.module.room.anchor.alirtcUtil.ThreadUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UpDateTip extends BaseDialog implements DialogInterface.OnShowListener {

    /**
     * Read only in onShow, so changing it while the dialog is visible takes effect on the next
     * show.
     */
    private boolean isForce = false;
    private UpDateListener listener;
    private TextView tv_download;
    private LinearLayout skipLL;
    private LinearLayout dau_linear;
    private RecyclerView update_recyclerView;
    private TextView progress_tv;
    private FrameLayout progress_fl;

    TextView version_tv;
    GifImageView gifImg;

    private UpdateAdapter updateAdapter;
    private String version;
    private Context context;
    private List<String> contentList;
    private TextView tv_go;

    TextView tv_content;

    public UpDateTip(Context context) {
        super(context, R.style.CommonDialog2);
        this.context = context;
    }

    /**
     * The only constructor that sets contentList and version; the others leave both unset for
     * onFindView.
     */
    public UpDateTip(Context context, List<String> contentList, String version) {
        super(context, R.style.CommonDialog2);
        this.context = context;
        this.contentList = contentList;
        this.version = version;
    }

    private ProgressBar progress_bar;

    public UpDateTip(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UpDateTip(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_apkupdate);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.85f, 0f, Gravity.CENTER);
        // Neither an outside touch nor back closes the dialog, so the user has to pick one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (skipLL != null) {
            // A forced update hides the skip option, leaving only download or go.
            skipLL.setVisibility(isForce ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        dau_linear = findViewById(R.id.dau_linear);
        update_recyclerView = findViewById(R.id.update_recyclerView);
        update_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        tv_download = findViewById(R.id.tv_download);
        progress_fl = findViewById(R.id.progress_fl);
        progress_tv = findViewById(R.id.progress_tv);
        version_tv = findViewById(R.id.version_tv);
        tv_go = findViewById(R.id.tv_go);
        skipLL = findViewById(R.id.skipLL);
        tv_content = findViewById(R.id.tv_content);
        progress_bar = findViewById(R.id.progress_bar);

        version_tv.setText("V " + version);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dau_linear.getLayoutParams();
        // Only with more than four entries is the list container capped at 100dp, so longer lists
        // scroll inside it; fewer keep the layout's own height.
        if (contentList != null && contentList.size() > 0 && contentList.size() > 4) {
            layoutParams.height = dip2px(context, 100);
            dau_linear.setLayoutParams(layoutParams);
        }

        updateAdapter = new UpdateAdapter(contentList);
        update_recyclerView.setAdapter(updateAdapter);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_download.setOnClickListener(this);
        tv_go.setOnClickListener(this);
        skipLL.setOnClickListener(this);
        // Registering itself as show listener makes the skip visibility apply each time the dialog
        // appears.
        this.setOnShowListener(this);
    }

    @Override
    public void onClick(View v) {

        // Without a listener, every click is ignored.
        switch (v.getId()) {
            case R.id.tv_download:
                if (listener != null) {
                    listener.onDownLoad();
                }
                break;
            case R.id.skipLL:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_go:
                if (listener != null) {
                    listener.onGO();
                }
                break;
        }
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }


    public void setPro(final int progress) {

        progress_tv.setText("已下载" + progress + "%");

        // The bar update is posted through ThreadUtils.runOnUiThread, and any exception from
        // setProgress is swallowed.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progress_bar.setProgress(progress);
                } catch (Exception e) {

                }
            }
        });
    }

    public void setListener(UpDateListener listener) {

        this.listener = listener;
    }

    public void downUpdateUi(boolean isDownloading) {
        // Only true changes anything: it swaps the download button for the progress area; false
        // leaves the views as they are.
        if (isDownloading) {
            tv_download.setVisibility(View.GONE);
            progress_fl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据手机的分辨率从 dp  的单位 转成为 px  像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: density 2.75 and
        // 100dp give 275.5, stored as 275.
        return (int) (dpValue * scale + 0.5f);
    }


}
