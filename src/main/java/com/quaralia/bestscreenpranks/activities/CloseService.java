/*
 * A service that shuts the app's background work down as soon as it is created. It stops
 * BackgroundService, clears the notification and stops itself. If the starting intent carries
 * RUN_HOME_ACTIVITY set to true, it also opens HomeActivity as a fresh task.
 */
package com.quaralia.bestscreenpranks.activities;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.quaralia.bestscreenpranks.util.NotificationUtil;

public class CloseService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopService(new Intent(CloseService.this, BackgroundService.class));
        NotificationUtil.clearTheNotification(this);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The flag defaults to false, so an intent without the extra only stops things. A null
            // intent throws here, and the catch just logs it.
            if (intent.getBooleanExtra("RUN_HOME_ACTIVITY", false)) {
                Intent homeActivityIntent = new Intent(this, HomeActivity.class);
                // NEW_TASK is required for starting an activity from a service. CLEAR_TASK
                // together with it replaces whatever task HomeActivity had.
                homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeActivityIntent);
            }
        } catch (Throwable e) {
            Log.v("Android", "onStartCommand CloseService: " + e);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
