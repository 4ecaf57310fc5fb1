// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready.
package com.flurry.android.ads;

public class FlurryAdTargeting {

    public void setEnableTestAds(boolean enableTestAds) {
    }
}
