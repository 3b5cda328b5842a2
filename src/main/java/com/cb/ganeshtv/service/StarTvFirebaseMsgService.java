/*
 * Turns each incoming Firebase data message into a local notification whose tap target is
 * MainActivity, using the title and body values from the payload. Token refreshes are passed to
 * the base class only.
 */
package com.cb.ganeshtv.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.cb.ganeshtv.MainActivity;
import com.cb.ganeshtv.utils.notification.Notify;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class StarTvFirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // The values come from the data payload, not the notification payload. A missing key
        // yields null, which is passed on to Notify as is.
        String title = data.get("title");
        String body = data.get("body");

        // The flags start MainActivity in a new task and clear any task already there, which a
        // Service needs because it has no activity task of its own.
        new Notify().sendNotification(
                this, title, body, new Intent().setClass(
                        this, MainActivity.class).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The refreshed token is only passed to the superclass here and is not stored or sent to
        // the backend.
        super.onNewToken(token);
    }
}
