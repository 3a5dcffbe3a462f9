/*
 * Single static slot for a dialog: show closes and forgets any previous one before showing the new
 * dialog, so at most one tracked dialog is on screen.
 */
package com.bratetix.websocket.util;

import android.app.Dialog;

/**
 * Holds the one room tip dialog on screen, so it can be closed from anywhere.
 */
public class DialogUtils {
    private static Dialog sDialog;

    public static void show(Dialog dialog) {
        dismiss();
        sDialog = dialog;
        dialog.show();
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so it is not held after closing.
        sDialog = null;
    }
}
