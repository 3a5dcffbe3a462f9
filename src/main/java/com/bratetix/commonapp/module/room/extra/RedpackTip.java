/*
 * Unlike PayModeInTip, a click does not dismiss this dialog when a listener is set, so closing is
 * left to the listener. Only with no listener does either button simply dismiss it. setTip updates
 * the text whether or not the views exist yet.
 */
package com.bratetix.commonapp.module.room.extra;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

/**
 * The anchor's red packet tip: share it or close it.
 */
public class RedpackTip extends BaseDialog {
    private TextView tv_tip;
    private String tip;
    private Listener listener;

    public RedpackTip(Context context) {
        super(context, R.style.CommonDialog2);
    }

    public void setTip(String tip) {
        this.tip = tip;
        if (tv_tip != null) {
            tv_tip.setText(tip);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_redpack_tip);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_tip = findViewById(R.id.tv_tip);
        // Shows any text that was set before the dialog was created.
        tv_tip.setText(tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initWindow(0.8F, 0F, Gravity.CENTER);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons only close the dialog.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_share) {
            // Share leaves the dialog open.
            listener.onShare();
        } else {
            // Every other click, which means tv_exit, goes to onExit; the listener decides whether
            // the dialog closes.
            listener.onExit();
        }
    }

    public interface Listener {
        void onShare();

        void onExit();
    }
}
