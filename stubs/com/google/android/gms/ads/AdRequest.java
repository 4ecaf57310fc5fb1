// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
