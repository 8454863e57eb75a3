package info.obmeza.dev.filemanager.activities;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Ad listener for PicturesActivity. Only one callback reacts: it sets RESULT_OK (-1) and closes
 * the activity.
 */
class FacebookAdListener implements com.facebook.ads.o {
    final PicturesActivity activity;

    FacebookAdListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void b(Ad ad) {
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
    }

    @Override
    public void e(Ad ad) {
    }
}
