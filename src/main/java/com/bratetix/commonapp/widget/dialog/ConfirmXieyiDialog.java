/*
 * Shows a modal agreement prompt. Its body text comes from the app config, and its two link labels
 * open the user agreement and the privacy terms in WebActivity. The overridden BaseDialog hooks
 * inflate dialog_xieyi, find the views, keep the dialog from closing on back press or an outside
 * tap, and send all four clickable views to onClick. Confirm and cancel report to the optional
 * Listener and then close the dialog, so those two buttons are the only way out. onSetListener
 * uses the views found in onFindView, so it must run after it.
 */
package com.bratetix.commonapp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseDialog;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.util.AutoSplitTextView;
import com.bratetix.commonapp.widget.activity.WebActivity;

public class ConfirmXieyiDialog extends BaseDialog {
    /**
     * Optional and set through setListener. When it is null, confirm and cancel still close the
     * dialog but notify no one.
     */
    private Listener listener;
    private TextView tv_confirm;
    private AutoSplitTextView tv_tip;
    private TextView tv_cancel;
    /**
     * Kept because both link labels launch WebActivity from the context given at construction.
     */
    private Context mContext;
    /**
     * Link targets for the two agreement labels. A null or empty value falls back to a fixed path
     * on NetConfig.HOST.
     */
    private String urlFuwuxieyi;
    private String urlYinsixieyi;
    private TextView login_tv_yonghuxieyi;
    private TextView login_tv_clause;

    /**
     * Constructors without URL arguments leave urlFuwuxieyi and urlYinsixieyi null, so the links
     * open the help pages on NetConfig.HOST.
     */
    public ConfirmXieyiDialog(Context context) {
        super(context, R.style.CommonDialog2);
        this.mContext = context;
    }

    public ConfirmXieyiDialog(Context context, String urlFuwuxieyi, String urlYinsixieyi) {
        super(context, R.style.CommonDialog2);
        this.mContext = context;
        this.urlFuwuxieyi = urlFuwuxieyi;
        this.urlYinsixieyi = urlYinsixieyi;
    }

    /**
     * Uses the caller's theme instead of CommonDialog2. Both URLs stay null, so the links use the
     * fallback pages.
     */
    public ConfirmXieyiDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected ConfirmXieyiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_xieyi);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        login_tv_yonghuxieyi = findViewById(R.id.login_tv_yonghuxieyi);
        login_tv_clause = findViewById(R.id.login_tv_clause);
        tv_tip = findViewById(R.id.tv_tip);
        //------自适应分割文字
        tv_tip.setAutoSplitEnabled(true);
        //------设置可滚动
        tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());

        //------隐私协议
        AppConfig appConfig = App.getApp().getAppConfig();
        // When there is no config, or user_protocol is null or empty, tv_tip keeps the text given
        // by the layout.
        if (appConfig != null) {
            String user_protocol = appConfig.user_protocol;
            if (!TextUtils.isEmpty(user_protocol)) {
                Log.d("debug", "隐私协议--->user_protocol" + user_protocol);
                tv_tip.setText(user_protocol);
            }
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.85f, 0, Gravity.CENTER);
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so the
        // user must press tv_confirm or tv_cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The dialog itself handles clicks for all four views, and onClick tells them apart by id.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        login_tv_yonghuxieyi.setOnClickListener(this);
        login_tv_clause.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The listener is called before cancel(), so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onConfirm();
                }
                cancel();
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                cancel();
                break;
            // Opening a link does not close the dialog, so it is still waiting for confirm or
            // cancel.
            case R.id.login_tv_yonghuxieyi:
                Intent intent_user = new Intent();
                // TextUtils.isEmpty treats null and "" alike, so either one selects the
                // NetConfig.HOST page. Any other string is passed to WebActivity unchanged.
                intent_user.putExtra("url", TextUtils.isEmpty(urlFuwuxieyi) ? NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=4&type=new" : urlFuwuxieyi);
                intent_user.putExtra("title", "用户协议");
                WebActivity.startFrom(mContext, intent_user);
                break;
            case R.id.login_tv_clause:
                Intent intent_yinsi = new Intent();
                // Uses the same fallback rule as the user agreement, applied to urlYinsixieyi and
                // a different page id.
                intent_yinsi.putExtra("url", TextUtils.isEmpty(urlYinsixieyi) ? NetConfig.HOST + "iumobile_beibei/apis/help_page.php?id=299&type=new" : urlYinsixieyi);
                intent_yinsi.putExtra("title", "隐私条款");
                WebActivity.startFrom(mContext, intent_yinsi);
                break;
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the user's choice. One method is called per button press, just before the dialog
     * cancels itself.
     */
    public interface Listener {

        void onConfirm();

        void onCancel();
    }
}
