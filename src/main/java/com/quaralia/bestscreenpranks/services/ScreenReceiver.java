package com.quaralia.bestscreenpranks.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaralia.bestscreenpranks.dialogs.RDialogs;

/**
 * Enabled by RDialogs for "start after unlock": on the next unlock it starts BackgroundService,
 * which reads the saved prank, and disables itself so the prank starts once.
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            context.startService(new Intent(context, BackgroundService.class));
            RDialogs.disableReceiver(context);
        }
    }
}
