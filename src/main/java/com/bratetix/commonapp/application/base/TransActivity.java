/*
 * Applies a translucent theme to every subclass before the activity's own creation runs.
 */
package com.bratetix.commonapp.application.base;

import android.os.Bundle;

import com.bratetix.commonapp.R;

/**
 * A screen with a see-through window: what lies under it stays in sight while it works.
 */
public abstract class TransActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate, which goes on to inflate the content,
        // because a theme set afterwards would not style the views already created.
        setTheme(R.style.AppTheme_Trans);
        super.onCreate(savedInstanceState);
    }
}
