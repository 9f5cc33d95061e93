// Stand-in for the Adad ad service's InterstitialAdListener (the service is not served here).
package ir.adad.client;

import org.json.JSONObject;

public interface InterstitialAdListener {
    void onInterstitialAdDisplayed();

    void onAdFailedToLoad();

    void onAdLoaded();

    void onInterstitialClosed();

    void onRemoveAdsRequested();

    void onMessageReceive(JSONObject message);
}
