package com.bratetix.commonapp.module.launcher;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

/**
 * Start-up screen after the agreement gate.
 */
public class LauncherActivity extends PlainScreenActivity {
}
