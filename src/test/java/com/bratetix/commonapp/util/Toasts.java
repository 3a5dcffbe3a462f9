package com.bratetix.commonapp.util;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

public class Toasts {

    /**
     * The text of the latest toast, also when it was shown through a custom view (utilcode's
     * ToastUtils); null before any.
     */
    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }
}
