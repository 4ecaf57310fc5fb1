/*
 * Static helpers for hex text, the current date and time as strings, and the intents that mail the
 * developer and open the store page.
 */
package com.quaralia.bestscreenpranks.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.recommendedapps.RecommendedUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Hex digits of the value, without padding: 116 gives "74".
     */
    public static String decimal2hex(int decimal) {
        // A negative value gives its two's-complement form: -1 gives FFFFFFFF.
        return Integer.toHexString(decimal).toUpperCase(Locale.US);
    }

    /**
     * Today as dd-MM-yyyy, the date part that RDialogs.getMillisFromString reads.
     */
    public static String getCurrentDate() {
        // Formats in the device's default time zone, with a new formatter on each call.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * The time now as HH:mm; RDialogs appends ":00" before parsing it.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    public static void contactTheDeveloper(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.developer_email), null));
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            context.startActivity(intent);
        } catch (Throwable t) {
            Log.v("Android", "contactTheDeveloper: " + t);
        }
    }

    public static void rateUs(Context context) {
        // Passes this app's own package name, so the store page shown is this app's.
        RecommendedUtils.showGooglePlayLink(context, context.getPackageName());
    }
}
