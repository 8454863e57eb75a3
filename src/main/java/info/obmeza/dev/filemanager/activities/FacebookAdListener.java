/*
 * Receives interstitial ad events for PicturesActivity. Dismissing the interstitial is the only
 * event that ends the activity.
 */
package info.obmeza.dev.filemanager.activities;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Ad listener for PicturesActivity. Only one callback reacts: it sets RESULT_OK and closes
 * the activity.
 */
class FacebookAdListener implements InterstitialAdListener {
    final PicturesActivity activity;

    FacebookAdListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * A failed ad load is ignored, so this listener neither sets a result nor finishes the
     * activity.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
