/*
 * Shows Firebase Cloud Messaging messages that carry a notification part as a local notification,
 * using that part's title and body. Messages with no notification part are dropped without showing
 * anything.
 */
package com.talbenor.freeco.pushNotification;

import android.app.Notification;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talbenor.freeco.R;

public class FirebaseNotification extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returns early when there is no notification part, so getNotification() is known to be
        // non-null for the two calls that follow.
        super.onMessageReceived(remoteMessage);

        // A message with only a data payload has no notification part to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        createNotification(
                remoteMessage.getNotification().getTitle(),
                remoteMessage.getNotification().getBody()
        );

    }

    private void createNotification(String title, String msg){
        // Posts on the "channel1" channel at high priority. Auto-cancel removes the notification
        // once it is tapped.
        Notification notification = new NotificationCompat.Builder(this, "channel1")
                .setSmallIcon(R.drawable.f)
                .setContentTitle(title)
                .setContentText(msg)
                .setColor(Color.RED)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The id is always 1, so each new message replaces the notification already shown instead
        // of adding another one.
        manager.notify(1, notification);
    }

}
