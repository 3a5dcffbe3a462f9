/*
 * Receives push intents from the push SDK and turns some of them into screens or system
 * notifications. onReceive looks inside the "body" JSON for an "ext" object with mode "1v1"; if it
 * finds one, it opens PlayLiveActivity directly and skips the SDK's usual dispatch. Anything else,
 * including a body that fails to parse, goes to the superclass, which then calls the callbacks
 * below. onNotification posts its own notification that opens WatchLiveActivity for the pushed
 * room number, and the remaining callbacks only log.
 */
package com.bratetix.commonapp.module.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.room.PlayLiveActivity;
import com.bratetix.commonapp.module.room.WatchLiveActivity;

import java.util.Map;

import org.json.JSONObject;

public class MyAliPushReceiver extends MessageReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays false unless the 1v1 launch happened, so an empty, malformed or non-1v1 body still
        // falls through to the SDK handling.
        boolean jump = false;
        try {
            String body = intent.getStringExtra("body");
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                Log.e("kkkkkkkkkkk", jsonObject.toString());
                JSONObject extObject = jsonObject.optJSONObject("ext");
                if (extObject != null) {
                    String mode = extObject.optString("mode");
                    if ("1v1".equals(mode)) {
                        Intent intent1 = new Intent();
                        // The whole ext object travels as a JSON string under "extraMap"; for
                        // example a body {"ext":{"mode":"1v1"}} hands {"mode":"1v1"} to the live
                        // screen.
                        intent1.putExtra("extraMap", extObject.toString());
                        PlayLiveActivity.startFrom(context, intent1);
                        jump = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        // Calling super only when nothing was launched keeps a 1v1 push from also reaching
        // onNotification or onMessage.
        if (!jump) {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("kkkkkkkkkkk", "onNotificationOpened:  " + title + summary + extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("kkkkkkkkkkk", "onNotificationRemoved:  " + messageId);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("kkkkkkkkkkk", "onMessage:  " + cPushMessage);
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> map) {
        Log.e("kkkkkkkkkkk", "onNotification:  " + title + summary + map + " " + Thread.currentThread());
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e("kkkkkkkkkkk", "  " + isNotificationEnabled(context));
        // When the user has switched notifications off for the app, its details settings page
        // opens so they can switch them back on. This check runs before the room number check, so
        // it also happens for pushes that post nothing.
        if (!isNotificationEnabled(context)) {
            // The new-task flag is required because the receiver's context is not an activity.
            Intent localIntent = new Intent();
            //跳转到应用详情设置页：
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        }
        String roomnumber = null;
        if (map != null && map.containsKey("roomnumber")) {
            roomnumber = map.get("roomnumber");
        }

        // Pushes without a room number get no notification from here, since the notification's
        // only target is a room.
        if (TextUtils.isEmpty(roomnumber)) {
            return;
        }

        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("roomnumber", roomnumber);
        // Notification id 1 is fixed, so each new room notification replaces the one already
        // shown; its pending intent takes this push's room number in place of the last one's.
        PendingIntent pi = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Channels exist only from API 26 on. The channel id is the package name, the same id the
        // builder below uses, so the two must change together.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), "name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder localBuilder
                = new NotificationCompat.Builder(context, context.getPackageName());
        localBuilder.setContentTitle(title) //设置通知栏标题
                .setContentText(summary) //设置通知栏显示内容
                .setSmallIcon(R.mipmap.ic_launcher) //设置通知小ICON
                .setNumber(2)
                .setAutoCancel(true) //设置点击后取消Notification
                .setWhen(System.currentTimeMillis()) //设置通知被创建或者更新的时间
                .setChannelId(context.getPackageName()) //设置渠道Id
                .setTicker("收到一条消息")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pi)
                .setDefaults(Notification.DEFAULT_ALL);//设置使用系统默认声音音乐等

        notificationManager.notify(1, localBuilder.build());
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType, String openActivity, String openUrl) {
        Log.e("kkkkkkkkkkk", "onNotificationReceivedInApp:  " + title);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("kkkkkkkkkkk", "onNotificationClickedWithNoAction:  " + title);
    }

    /**
     * Reads the app-wide notification switch, so it returns false whenever the user has turned
     * notifications off for the whole app.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
