// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
