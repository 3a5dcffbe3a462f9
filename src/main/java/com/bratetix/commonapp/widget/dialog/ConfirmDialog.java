/*
 * Yes/no dialog: tip is kept in a field and copied to tv_tip in afterOnCreate, and setTip also
 * writes straight to the view once it exists. Both buttons send their clicks to this dialog's
 * onClick, which closes first and then calls the listener only for confirm.
 */
package com.bratetix.commonapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

/**
 * Asks a yes/no question: confirm tells the listener, both buttons close the dialog.
 */
public class ConfirmDialog extends BaseDialog {

    private TextView tv_tip;
    private String tip;
    private Listener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.CommonDialog2);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_confirm);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_tip = findViewById(R.id.tv_tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Window setup goes through the base class's initWindow; the dialog sits in the screen
        // centre.
        initWindow(0.8f, 0, Gravity.CENTER);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // The dialog itself listens to both buttons; onClick tells them apart by view id.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Applies a tip set before the view was found; a null tip shows nothing.
        tv_tip.setText(tip);
    }

    public void setTip(String tip) {
        this.tip = tip;
        if (tv_tip != null) {
            // Before creation tv_tip is still null, so only the field keeps the text.
            tv_tip.setText(tip);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the dialog is already closing when onConfirm runs, and
        // a tap with no listener still closes it.
        dismiss();
        // Cancel, or confirm with no listener set, does nothing beyond closing.
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onConfirm();
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
