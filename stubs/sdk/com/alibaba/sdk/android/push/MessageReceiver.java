// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which can't be had here: no push
// channel exists, so this is a plain BroadcastReceiver. A subclass registered for the actions below
// gets the intent's message and notification extras handed to the matching callback:
// "msgId", "title", "content" (message text or notification summary), "extraMap" (a JSON object of
// string values) and, for ACTION_NOTIFICATION_IN_APP, "openType", "openActivity", "openUrl".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE_MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE_NOTIFICATION";
    public static final String ACTION_NOTIFICATION_IN_APP = "com.alibaba.sdk.android.push.RECEIVE_NOTIFICATION_IN_APP";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.alibaba.sdk.android.push.NOTIFICATION_CLICKED_WITH_NO_ACTION";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String extra = intent.getStringExtra("extraMap");
        switch (action) {
            case ACTION_MESSAGE:
                onMessage(context, new CPushMessage(intent.getStringExtra("msgId"), title, content));
                break;
            case ACTION_NOTIFICATION:
                onNotification(context, title, content, toMap(extra));
                break;
            case ACTION_NOTIFICATION_IN_APP:
                onNotificationReceivedInApp(context, title, content, toMap(extra), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, content, extra);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClickedWithNoAction(context, title, content, extra);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("msgId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, o.optString(key));
            }
        } catch (JSONException e) {
            // a malformed map is handed on empty
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
