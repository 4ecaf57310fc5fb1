// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}
