/*
 * Each setter stores its text in a field and also pushes it to the view once the view exists.
 * afterOnCreate copies the fields into the views, so text set before or after creation ends up
 * shown. The only listener is on tv_ok.
 */
package com.bratetix.commonapp.module.room.extra;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseDialog;

/**
 * A notice with a title, a message and one button that closes it. Title and message may be set
 * before the dialog is shown.
 */
public class CommonNotifyDialog extends BaseDialog {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_ok;
    private String title;
    private String content;

    public CommonNotifyDialog(Context context) {
        super(context, R.style.CommonDialog2);
    }

    public void setTitle(String title) {
        this.title = title;
        // The views are null until onFindView runs; the field keeps the text for afterOnCreate.
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (tv_content != null) {
            tv_content.setText(content);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_common_notify);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_ok = findViewById(R.id.tv_ok);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // super is kept so the base dialog's own listener setup still runs.
        super.onSetListener(savedInstanceState);
        tv_ok.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // A null title or content leaves that view empty.
        tv_title.setText(title);
        tv_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the ok check.
        super.onClick(v);
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }
}
