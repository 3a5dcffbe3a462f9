/*
 * Payment choice sheet: both options route through onClick, which closes the dialog first and then
 * calls exactly one listener method chosen by view id. With no listener set a tap only closes the
 * sheet; the dialog keeps no other state.
 */
package com.bratetix.commonapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

/**
 * Bottom sheet choosing WeChat or Alipay; the choice goes to the listener and closes the dialog.
 */
public class PayTypeDialog extends BaseDialog {

    private Listener listener;

    public PayTypeDialog(Context context) {
        super(context, R.style.CommonDialog2);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_pay_type);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Window setup goes through the base class's initWindow, anchoring the sheet to the bottom
        // of the screen.
        initWindow(1.0f, 0, Gravity.BOTTOM);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // Both options use this dialog as click listener, so onClick is the single place that maps
        // a view to a payment type.
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_ali).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing happens before the callback, so a listener that opens the payment flow finds
        // this sheet already dismissed.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_wx) {
            listener.onSelectWX();
        } else if (v.getId() == R.id.tv_ali) {
            listener.onSelectAli();
        }
    }

    public interface Listener {
        void onSelectWX();

        void onSelectAli();
    }
}
