/*
 * Listens to an interstitial ad from the com.facebook.ads library for VideosActivity. Dismissing
 * the ad is what closes that activity.
 */
package info.obmeza.dev.filemanager.activities;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onInterstitialDismissed finishes VideosActivity, with RESULT_OK. The other
 * callbacks are empty and change nothing.
 */
class VideosAdListener implements InterstitialAdListener {

    final VideosActivity activity;

    VideosAdListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Set before finish so that the activity that started VideosActivity receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
