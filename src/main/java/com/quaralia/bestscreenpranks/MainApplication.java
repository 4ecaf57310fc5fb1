/*
 * Sets up process-wide state when the app starts, before any screen. It sets up the preference and
 * ad helpers and loads the shared typeface and accent color. It also saves the application context
 * and the default display's size in static fields for other classes to read. Last, it starts
 * Flurry analytics and the AppLovin SDK.
 */
package com.quaralia.bestscreenpranks;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.quaralia.bestscreenpranks.util.AdsUtils;
import com.quaralia.bestscreenpranks.util.SharedPrefUtils;
import com.applovin.sdk.AppLovinSdk;
import com.flurry.android.FlurryAgent;

public class MainApplication extends MultiDexApplication {

    /**
     * Screen size in pixels, taken once from the default display in onCreate. Later changes such
     * as rotation do not update these fields.
     */
    public static int width;
    public static int height;
    public static Typeface mainTypeFace;
    public static int AMBER_COLOR;
    public static Context mainContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are set up first in onCreate, ahead of the font, color and ad setup.
        SharedPrefUtils.init(this);
        mainTypeFace = Typeface.createFromAsset(getAssets(), "AcmeRegular.ttf");
        AMBER_COLOR = getResources().getColor(R.color.colorAccent);
        mainContext = getApplicationContext();
        AdsUtils.init(mainContext);


        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;


        // Logging is turned off while the log level is set to verbose. Event logging stays on.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setLogLevel(Log.VERBOSE);
        FlurryAgent.setLogEvents(true);
        FlurryAgent.init(this, getString(R.string.flurryApiKey));

        // Initialize the AppLovin SDK
        AppLovinSdk.initializeSdk(this);
    }
}
