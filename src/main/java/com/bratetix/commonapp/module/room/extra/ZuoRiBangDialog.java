/*
 * Reads the action and user id from the app config when the dialog is created, so both must be set
 * before it is shown. The list then loads with the fixed type "zuori" into lv_rank, with tv_empty
 * passed alongside.
 */
package com.bratetix.commonapp.module.room.extra;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseDialog;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.rank.contribu.RankList;

/**
 * Yesterday's ranking, of the action and user that the caller put in the app config
 * (sign_zuori_action, sign_zuori_userid).
 */
public class ZuoRiBangDialog extends BaseDialog {

    public ZuoRiBangDialog(Context context) {
        super(context, R.style.CommonDialog2);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_zuori_bang);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initWindow(0.85F, 0.6F, Gravity.CENTER);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        AppConfig config = App.getApp().getAppConfig();
        // The config action takes the place that NetConfig.ranklistperson has in RankListFragment.
        RankList.load(config.sign_zuori_action, config.sign_zuori_userid, "zuori", findViewById(R.id.lv_rank),
                findViewById(R.id.tv_empty));
    }

    @Override
    public void onClick(View v) {
        // Only tv_close has a listener, so this is the one way the dialog closes by click.
        dismiss();
    }
}
