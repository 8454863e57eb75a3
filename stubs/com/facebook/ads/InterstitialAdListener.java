// Stand-in for com.facebook.ads.InterstitialAdListener (ads are not rebuilt): hears a full-screen ad's events.
package com.facebook.ads;

/**
 * With no ad network an ad only ever reports onError (no fill).
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
