/*
 * Shows Flurry, MoPub and AppLovin ads from one screen. On creation it starts a Flurry session,
 * prepares a Flurry interstitial, starts loading a banner into the layout's banner container, and
 * begins loading a MoPub interstitial, all with test ads turned on. On each start the Flurry
 * interstitial is fetched again. clickBe then shows whichever interstitials are ready and lets
 * AdsUtils decide whether a further ad is due. Listener callbacks mostly just log, except that an
 * error destroys the ad object it came from.
 */
package com.quaralia.bestscreenpranks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quaralia.bestscreenpranks.util.AdsUtils;
import com.applovin.adview.AppLovinInterstitialAd;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdTargeting;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MainActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    MoPubInterstitial mInterstitial;

    /**
     * Logs each Flurry interstitial event. Only onError has an effect beyond logging.
     */
    FlurryAdInterstitialListener interstitialAdListener = new FlurryAdInterstitialListener() {
        @Override
        public void onFetched(FlurryAdInterstitial adInterstitial) {
            Log.v("Android", "onFetched: " + adInterstitial);
        }

        @Override
        public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onRendered: " + flurryAdInterstitial);
        }

        @Override
        public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onDisplay: " + flurryAdInterstitial);

        }

        @Override
        public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onClose: " + flurryAdInterstitial);

        }

        @Override
        public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onAppExit: " + flurryAdInterstitial);

        }

        @Override
        public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onClicked: " + flurryAdInterstitial);

        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
            Log.v("Android", "onVideoCompleted: " + flurryAdInterstitial);

        }

        @Override
        public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode) {
            Log.v("Android", "onError: " + adInterstitial + " adErrorType: " + adErrorType + " errorCode: " + errorCode + " ");

            // A failed interstitial is released here, not retried.
            adInterstitial.destroy();
        }
    };

    private FlurryAdInterstitial mFlurryAdInterstitial = null;

    /**
     * Set by loadStandardBanner; mAdBannerListener reads this field rather than its callback
     * argument.
     */
    private FlurryAdBanner mFlurryAdStandardBanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Reads the Flurry key from string resources; onStart and onStop then bracket the session
        // with onStartSession and onEndSession.
        new FlurryAgent.Builder().withLogEnabled(true).build(this, getString(R.string.flurryApiKey));

        mFlurryAdInterstitial = new FlurryAdInterstitial(this, getString(R.string.flurryInterstitialAdUnit));

        mFlurryAdInterstitial.setListener(interstitialAdListener);

        FlurryAdTargeting adTargeting = new FlurryAdTargeting();

        // Test ads are requested for the interstitial, so the live inventory is not used while
        // this is set.
        adTargeting.setEnableTestAds(true);
        mFlurryAdInterstitial.setTargeting(adTargeting);

        loadStandardBanner();

        initMoPub();
    }

    private void initMoPub() {
        // The ad unit ID is the literal string given here.
        mInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
        mInterstitial.setTesting(true);
        mInterstitial.setInterstitialAdListener(this);
        // Loading starts right away, so that when clickBe runs the ad may already be ready.
        mInterstitial.load();
    }

    /**
     * If the Flurry ad is not ready yet, this click only fetches it, and a later click can display
     * it. The MoPub ad is shown only if it has finished loading.
     */
    public void clickBe(View view) {
        if (mFlurryAdInterstitial.isReady()) {
            mFlurryAdInterstitial.displayAd();
        } else {
            mFlurryAdInterstitial.fetchAd();
        }
        if (mInterstitial.isReady()) {
            mInterstitial.show();
        }


        // For example, when AdsUtils says an ad is due and AppLovin is preferred but has nothing
        // ready, the code falls back to AdsUtils.showAd(). The shown-ads count is increased here
        // only on the AppLovin path.
        if (AdsUtils.needsToShowAd()) {
            if (AdsUtils.needsToShowAppLovin()) {
                if (AppLovinInterstitialAd.isAdReadyToDisplay( this )){
                    AppLovinInterstitialAd.show( this );
                    AdsUtils.increaseTotalAdsShown();
                }else {
                    AdsUtils.showAd();
                }
            } else {
                AdsUtils.showAd();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);

        // A new interstitial is requested every time the screen becomes visible.
        mFlurryAdInterstitial.fetchAd();
    }

    @Override
    public void onStop() {
        // The Flurry session is ended before the superclass stops the activity.
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Flurry interstitial when the screen goes away.
        mFlurryAdInterstitial.destroy();
    }

    /**
     * Displays the banner as soon as it is fetched, and destroys it on an error. The other
     * callbacks do nothing.
     */
    FlurryAdBannerListener mAdBannerListener = new FlurryAdBannerListener() {

        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {
            Log.i("Android", "Banner ad fetched");
            mFlurryAdStandardBanner.displayAd();
        }

        @Override
        public void onRendered(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onAppExit(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onClicked(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int errorCode) {
            Log.e("Android", "Banner ad load error - Error type: " + flurryAdErrorType + " Code: " + errorCode);
            mFlurryAdStandardBanner.destroy();
        }
    };

    /**
     * Builds the banner inside the view with id banner_layout, under the ad space name given here.
     * It then attaches the listener and targeting before fetching, so the fetch result reaches
     * mAdBannerListener.
     */
    private void loadStandardBanner() {
        FlurryAdTargeting adTargeting = new FlurryAdTargeting();
        adTargeting.setEnableTestAds(true);

        ViewGroup bannerAdLayout = findViewById(
                R.id.banner_layout);
        mFlurryAdStandardBanner = new FlurryAdBanner(this, bannerAdLayout,
                "Best Pranks Banner");

        mFlurryAdStandardBanner.setListener(mAdBannerListener);
        Log.i("Android", "Fetching banner ad");
        mFlurryAdStandardBanner.setTargeting(adTargeting);
        mFlurryAdStandardBanner.fetchAd();
    }

    /**
     * MoPub callbacks: only load success and failure are logged. Shown, clicked and dismissed
     * events are ignored.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.v("Android", "onInterstitialLoaded: " + interstitial);

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

        Log.v("Android", "onInterstitialFailed: " + interstitial + ": " + errorCode);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
