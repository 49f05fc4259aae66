// Stand-in for the Google Mobile Ads SDK (no registry here serves it): an interstitial that loads
// from its unit id alone and shows itself only through its listener's callbacks.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** The ad shown last, as if it were on the screen. */
    public static InterstitialAd onScreen;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This answers at once, unlike the real SDK, which fetches over the network and calls back
        // later.
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {
            loaded = true;
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            onScreen = this;
            listener.onAdOpened();
        }
    }

    /** The user taps the ad on the screen and leaves the app for the advertiser's page. */
    public void click() {
        listener.onAdLeftApplication();
    }
}
