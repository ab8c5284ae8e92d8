/*
 * Runs a started, unbindable service in the foreground under a low-importance ongoing
 * notification. onCreate registers the channel on API 26 and up, builds the notification and calls
 * startForeground. onStartCommand does no work beyond asking to be restarted.
 */
package com.calriza.androidscrm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calriza.androidscrm.R;

/**
 * Foreground service that MainActivity starts after login. Its ongoing notification keeps the
 * app's process, and with it the SIP/IM connection, alive for incoming calls while the app is in
 * the background.
 */
public class CallService extends Service {

    /**
     * One id names both the channel and the channel the notification targets. On API 26 and up
     * they must match for the notification to post.
     */
    private static final String CHANNEL_ID = "call_service";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.call_service_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.iv_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.call_service_running))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after killing it. The intent, which may
        // then be null, is not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
