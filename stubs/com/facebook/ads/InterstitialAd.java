// Stand-in for the Facebook Audience Network SDK (no registry here serves it): an interstitial
// that loads from its placement id alone and shows itself only through its listener's callbacks.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    /** The ad shown last, as if it were on the screen. */
    public static InterstitialAd onScreen;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This answers at once, unlike the real SDK, which loads over the network and calls back
        // later.
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
        } else {
            loaded = true;
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            onScreen = this;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }

    /** The user taps the ad on the screen. */
    public void click() {
        listener.onAdClicked(this);
    }
}
