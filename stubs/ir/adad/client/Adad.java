// Stand-in for the Adad ad service's Adad client (the service is not served here): a prepared
// interstitial reports itself loaded at once, and showing one writes a log line in place of the ad.
package ir.adad.client;

import android.content.Context;
import android.util.Log;

public class Adad {
    public static void initialize(Context context) {
    }

    public static void prepareInterstitialAd() {
    }

    public static void prepareInterstitialAd(InterstitialAdListener listener) {
        listener.onAdLoaded();
    }

    public static void showInterstitialAd(Context context) {
        Log.i("Ads", "Adad interstitial shown");
    }
}
