// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready, and a fetch reports its failure to the listener.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {

    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void fetchAd() {
        if (listener != null) {
            listener.onError(this, FlurryAdErrorType.FETCH, 0);
        }
    }

    public void displayAd() {
    }

    public void destroy() {
    }
}
