package info.obmeza.dev.filemanager.activities;

import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.o;

/**
 * Only b finishes VideosActivity, with result -1 (RESULT_OK). The other callbacks are empty and
 * change nothing.
 */
class VideosAdListener implements o {

    final VideosActivity activity;

    VideosAdListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 ad) {
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    public void a(a_2 ad, b_2 adError) {
    }

    @Override
    public void a(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }

    @Override
    public void e(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }
}
