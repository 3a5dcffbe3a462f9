package com.bratetix.commonapp.module.main;

import com.bratetix.commonapp.application.base.BaseActivity;

/**
 * Base of the bottom-tab screens (home, found, messages, me): each tab is its own activity that
 * draws a MainBottomViewLay and finishes itself when another tab is opened.
 */
public abstract class MainBaseActivity extends BaseActivity {
}
