/*
 * Modal waiting dialog whose message can be set at any time: setMessage keeps the text in a field
 * and, once onFindView has found tv_message, also writes it to the view, so a message set before
 * the dialog is created still appears.
 */
package com.bratetix.commonapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

/**
 * Waiting dialog: a spinning indicator and a message.
 */
public class AnimateProgressDialog extends BaseDialog {
    private TextView tv_message;
    private String message;

    public AnimateProgressDialog(Context context) {
        super(context, R.style.CommonDialog);
        // Only outside taps are blocked; the back key can still cancel it, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before the view exists only the field is updated; onFindView applies it later.
        if (tv_message != null) {
            tv_message.setText(message);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_animate_progress);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_message = findViewById(R.id.tv_message);
        // A null message here leaves the text empty.
        tv_message.setText(message);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }
}
