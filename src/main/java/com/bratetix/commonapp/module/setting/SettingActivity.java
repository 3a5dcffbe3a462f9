/*
 * Builds the settings screen through the PlainScreenActivity hooks: onSetContentView inflates
 * activity_setting, onSetListener points the about row's clicks at this activity, and onClick
 * opens AboutActivity.
 */
package com.bratetix.commonapp.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.PlainScreenActivity;
import com.bratetix.commonapp.module.setting.about.AboutActivity;

/** The settings: one entry, 关于我们, that opens AboutActivity. */
public class SettingActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, SettingActivity.class);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // The base listener setup runs first; this only adds the about row.
        super.onSetListener(savedInstanceState);
        findViewById(R.id.ll_about).setOnClickListener(this);
    }

    /**
     * Nothing runs after creation, and the base afterOnCreate is not called.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_about) {
            AboutActivity.startFrom(this);
        }
    }
}
