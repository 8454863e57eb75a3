package info.obmeza.dev.filemanager.activities;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Ad listener for PicturesActivity. Only one callback reacts: it sets RESULT_OK (-1) and closes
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

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.setResult(-1);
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
