package info.obmeza.dev.filemanager.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * All three callbacks are empty, so attaching this listener leaves paging behaviour unchanged.
 */
class VideosPageChangeListener implements ViewPager.f {

    final VideosActivity activity;

    VideosPageChangeListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int i, float positionOffset, int positionOffsetPixels) {
    }
}
