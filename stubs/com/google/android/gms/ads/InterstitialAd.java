// Stand-in for Google AdMob's InterstitialAd (the ad service is not served here): a load marks it
// loaded, and showing a loaded one writes a log line in place of the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        Log.i("Ads", "AdMob interstitial shown");
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
