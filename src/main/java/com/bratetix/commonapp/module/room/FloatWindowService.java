/*
 * Foreground service that owns at most one YuYinWindow at a time. Every start command first enters
 * the foreground and then tears down any current window. A repeated "Show" therefore replaces the
 * window, and any other start ends in stopSelf(). onDestroy removes the window as well.
 */
package com.bratetix.commonapp.module.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.pojo.room.RoomInfo;

/**
 * Hosts the voice room's floating window: action "Show" (with "roominfo") puts it up, "Hide"
 * takes it down.
 */
public class FloatWindowService extends Service {
    private static final String CHANNEL = "room_float";
    /**
     * The single live window; null when none is shown.
     */
    private YuYinWindow mWindow;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, including starts that then stop the service.
        startInForeground();
        removeWindow();
        // A missing intent, action or room all fall through to stopSelf().
        RoomInfo roomInfo = intent == null ? null : (RoomInfo) intent.getSerializableExtra("roominfo");
        if (intent != null && "Show".equals(intent.getAction()) && roomInfo != null) {
            mWindow = new YuYinWindow(this, roomInfo);
            mWindow.create();
            mWindow.show();
        } else {
            stopSelf();
        }
        // Not sticky: if the process is killed the service is not recreated, so the window does
        // not come back on its own.
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not make a second one, so repeating
            // this on each start is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.room_float_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_lock_silent_mode_off)
                .setContentTitle(getString(R.string.room_float_channel))
                .build();
        // Id 1 is reused, so every start updates the same notification.
        startForeground(1, notification);
    }

    private void removeWindow() {
        if (mWindow != null) {
            mWindow.remove();
            mWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }
}
