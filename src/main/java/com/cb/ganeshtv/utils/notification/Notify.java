/*
 * Turns a push message into a system notification that opens the given intent when tapped,
 * creating its channel first on systems that need one.
 */
package com.cb.ganeshtv.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cb.ganeshtv.R;

/** Posts a push message as a system notification whose tap opens the given intent. */
public class Notify {
    private static final String CHANNEL_ID = "ganeshtv_notifications";
    private static final String CHANNEL_NAME = "Notifications";

    public void sendNotification(Context context, String title, String body, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on, where a notification without one is not shown;
        // creating the same id again leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Android 12 and later require a mutability flag; immutable means the receiver cannot
        // alter the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel clears the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A time-based id lets several notifications stay on screen together.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
