package com.quaralia.bestscreenpranks.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quaralia.bestscreenpranks.R;

/**
 * Counts the user's actions and the interstitials shown. An interstitial is wanted once every
 * ACTIONS_PER_AD actions, and the networks take turns: AppLovin when an even number of ads has
 * been shown, Google Mobile Ads otherwise.
 */
public class AdsUtils {

    private static final int ACTIONS_PER_AD = 3;

    private static int actions;
    private static int totalAdsShown;
    private static InterstitialAd interstitialAd;

    /**
     * Takes the application context, which the interstitial keeps.
     */
    public static void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admobInterstitialAdUnit));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void increaseAction() {
        actions++;
    }

    public static boolean needsToShowAd() {
        return actions > 0 && actions % ACTIONS_PER_AD == 0;
    }

    public static boolean needsToShowAppLovin() {
        return totalAdsShown % 2 == 0;
    }

    public static void increaseTotalAdsShown() {
        totalAdsShown++;
    }

    /**
     * Shows the Google Mobile Ads interstitial when one is loaded, counts it and loads the next.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            increaseTotalAdsShown();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
