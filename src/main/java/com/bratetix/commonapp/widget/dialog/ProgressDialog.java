/*
 * Shows a loading dialog whose image view plays the frame animation set as its background. The
 * dialog is its own show, dismiss and cancel listener: showing starts the animation, and
 * cancelling or dismissing stops it. The back key can cancel it, but a touch outside cannot.
 */
package com.bratetix.commonapp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

public class ProgressDialog extends BaseDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    private ImageView iv_gif;
    private TextView tv_tip;
    private AnimationDrawable mAnimate;
    private String mTip;

    public ProgressDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_progress);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1f, 1f, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_gif = findViewById(R.id.iv_gif);
        tv_tip = findViewById(R.id.tv_tip);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // A Dialog holds one listener of each kind. A caller that later sets its own show, dismiss
        // or cancel listener replaces these, and the animation would then no longer start or stop.
        setOnShowListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The background is read and cast once, on the first show. A background that is not an
        // AnimationDrawable throws ClassCastException here. Later shows restart the cached
        // drawable.
        if (mAnimate == null) {
            mAnimate = (AnimationDrawable) iv_gif.getBackground();
        }
        mAnimate.start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The null check covers a cancel or dismiss that happens before the first onShow has set
        // mAnimate.
        if (mAnimate != null) {
            mAnimate.stop();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mAnimate != null) {
            mAnimate.stop();
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    public void setMessage(String message) {
    }

    public void showMessage(String message) {
    }


}
