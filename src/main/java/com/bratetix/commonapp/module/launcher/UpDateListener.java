/*
 * Callbacks an update prompt calls, one per choice the user makes.
 */
package com.bratetix.commonapp.module.launcher;

/**
 * The three buttons of UpDateTip.
 */
public interface UpDateListener {
    void onDownLoad();

    void onCancel();

    void onGO();
}
