/*
 * Posts and cancels the running prank's notification under one fixed id, gated by a flag kept
 * through SharedPrefUtils, so SharedPrefUtils.init must have run first. setShowNotification stores
 * the flag, showNotificationIfNeeds reads it at posting time, and clearTheNotification removes the
 * notification by the same id.
 */
package com.quaralia.bestscreenpranks.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.activities.CloseService;

/**
 * The ongoing notification of a running prank. Tapping it starts CloseService, which stops the
 * prank and reopens the app.
 */
public class NotificationUtil {

    private static final int NOTIFICATION_ID = 1;

    /**
     * Kept in the preferences, so a prank started later by an alarm still knows the choice.
     */
    public static void setShowNotification(boolean show) {
        SharedPrefUtils.putBoolean(Constants.LAST_SHOW_NOTIFICATION, show);
    }

    public static void showNotificationIfNeeds(Context context) {
        // The default is true, so the notification shows when no choice was ever saved.
        if (!SharedPrefUtils.getBoolean(Constants.LAST_SHOW_NOTIFICATION, true)) {
            return;
        }
        Intent intent = new Intent(context, CloseService.class);
        intent.putExtra("RUN_HOME_ACTIVITY", true);
        // With request code 3 and FLAG_UPDATE_CURRENT, an existing matching pending intent gets
        // these extras instead of keeping its old ones.
        PendingIntent pendingIntent = PendingIntent.getService(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.insect)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_stop_prank))
                .setOngoing(true)
                .setContentIntent(pendingIntent);
        // Posting again under the same id replaces the notification rather than adding a second
        // one.
        getManager(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static void clearTheNotification(Context context) {
        getManager(context).cancel(NOTIFICATION_ID);
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
