/*
 * Shows a centred, full-window dialog built from dialog_jiangli, with two rows of options and a
 * hidden video-source panel. onClick routes each option tap to a single Listener method, and the
 * close icon both notifies and cancels. setVideoChooseLL narrows the dialog to the video-source
 * panel. initView, which onFindView calls every time, puts the two option rows back.
 */
package com.bratetix.commonapp.module.room.extra;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

public class JiangliDialog extends BaseDialog {

    private LinearLayout ll_fabu_zhibo;
    private LinearLayout ll_fabu_youxi;
    private LinearLayout ll_fabu_paidui;
    private LinearLayout ll_fabu_dongtai;
    private Listener listener;
    private ImageView iv_close;
    private LinearLayout videochooseLL;
    private LinearLayout ll_11,ll_22;
    private TextView tv_local_video;
    private TextView tv_take_video;

    /**
     * This constructor is the one that applies the CommonDialog2 style; the others leave theme
     * choice to their arguments or to BaseDialog.
     */
    public JiangliDialog(Context context) {
        super(context, R.style.CommonDialog2);
    }

    public JiangliDialog(Context context, String title, String okText) {
        super(context);
    }

    public JiangliDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected JiangliDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_jiangli);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ll_fabu_zhibo = findViewById(R.id.ll_fabu_zhibo);
        ll_fabu_youxi = findViewById(R.id.ll_fabu_youxi);
        ll_fabu_paidui = findViewById(R.id.ll_fabu_paidui);
        ll_fabu_dongtai = findViewById(R.id.ll_fabu_dongtai);
        iv_close = findViewById(R.id.iv_close);
        videochooseLL = findViewById(R.id.videochooseLL);
        ll_11 = findViewById(R.id.ll_11);
        ll_22 = findViewById(R.id.ll_22);
        tv_local_video = findViewById(R.id.tv_local_video);
        tv_take_video = findViewById(R.id.tv_take_video);
        // Runs on each view lookup, so any earlier setVideoChooseLL state is reset when the views
        // are found again.
        initView();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // Window setup is left to BaseDialog.initWindow with centre gravity.
        initWindow(1.0f, 1.0f, Gravity.CENTER);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        iv_close.setOnClickListener(this);
        ll_fabu_zhibo.setOnClickListener(this);
        ll_fabu_youxi.setOnClickListener(this);
        ll_fabu_paidui.setOnClickListener(this);
        ll_fabu_dongtai.setOnClickListener(this);
        tv_local_video.setOnClickListener(this);
        tv_take_video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each id maps to exactly one Listener method. A null listener turns every option into a
        // no-op, while iv_close still cancels the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onClose();
                }
                // Cancel happens after onClose, so the listener is notified while the dialog is
                // still showing.
                cancel();
                break;
            case R.id.ll_fabu_dongtai:
                // The dialog is not dismissed here; closing it after an option is the listener's
                // job.
                if (listener != null) {
                    listener.onDongtai();
                }
                break;
            case R.id.ll_fabu_paidui:
                if (listener != null) {
                    listener.onPaidui();
                }
                break;
            case R.id.ll_fabu_youxi:
                if (listener != null) {
                    listener.onYouxi();
                }
                break;
            case R.id.ll_fabu_zhibo:
                if (listener != null) {
                    listener.onZhibo();
                }
                break;

            case R.id.tv_local_video:
                if (listener != null) {
                    listener.onLocalVideo();
                }
                break;
            case R.id.tv_take_video:
                if (listener != null) {
                    listener.onTakeVideo();
                }
                break;
        }

    }


    //只显示视频来源选择
    public void setVideoChooseLL() {
        // Hides the option rows and reveals the video-source panel. This needs the views from
        // onFindView, so call it only after the dialog has been created.
        ll_11.setVisibility(View.GONE);
        ll_22.setVisibility(View.GONE);
        videochooseLL.setVisibility(View.VISIBLE);
    }

    public void initView() {
        ll_11.setVisibility(View.VISIBLE);
        ll_22.setVisibility(View.VISIBLE);
        videochooseLL.setVisibility(View.GONE);

    }


    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * onLocalVideo and onTakeVideo fire only from the video-source panel; the other callbacks come
     * from the option rows and the close icon.
     */
    public interface Listener {
        void onDongtai();

        void onPaidui();

        void onYouxi();

        void onZhibo();

        void onClose();

        void onLocalVideo();

        void onTakeVideo();
    }


}
