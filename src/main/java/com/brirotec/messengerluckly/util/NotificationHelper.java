/*
 * Posts an ongoing notification with a custom layout; tapping it opens an activity that is looked
 * up by class name.
 */
package com.brirotec.messengerluckly.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.brirotec.messengerluckly.R;

public class NotificationHelper {


    public static void showNotification(Context context, int notificationId) {

        final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_1_msg);
        try {

            // The class is resolved by name at runtime; if it isn't present,
            // ClassNotFoundException is caught and no notification is posted.
            Class<?> clazz = Class.forName("com.brirotec.messengerluckly.ActivityAdverWall");
            Intent notificationIntent = new Intent(context, clazz);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 1 and builds
            // a new one.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 1, notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            contentView.setOnClickPendingIntent(R.id.relative_1, pendingNotificationIntent);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon
                    (R.drawable.sm_icon);
            mBuilder.setContent(contentView);
            NotificationManager mNot = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification mNotification = mBuilder.build();
            // Assigning flags replaces whatever the builder set with FLAG_ONGOING_EVENT alone,
            // which keeps the notification from being swiped away.
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            // Posting again with the same notificationId replaces the notification already shown.
            mNot.notify(notificationId, mNotification);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }
}
