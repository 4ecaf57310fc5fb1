// Stand-in for the ad network, which is not rebuilt here: there is no ad server, so nothing is ever ready.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
