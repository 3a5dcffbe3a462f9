/*
 * The dialog cannot be cancelled, so the only way out is one of its two buttons. Either click
 * dismisses it first and then, if a listener is set, calls onEnter or onExit. The tip text may be
 * set before or after creation.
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
 * Tip before entering a pay room: enter or leave.
 */
public class PayModeInTip extends BaseDialog {
    private TextView tv_tip;
    private String tip;
    private Listener listener;

    public PayModeInTip(Context context) {
        super(context, R.style.CommonDialog2);
        // Because of this, the listener always hears one of the two choices when it is set.
        setCancelable(false);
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
        setContentView(R.layout.dialog_paymode_tip);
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
        findViewById(R.id.tv_enter).setOnClickListener(this);
        findViewById(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the listener can open another screen or dialog with
        // this one already gone.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_enter) {
            listener.onEnter();
        } else {
            listener.onExit();
        }
    }

    public interface Listener {
        void onEnter();

        void onExit();
    }
}
