package info.obmeza.dev.filemanager.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener for MusicActivity; every callback is empty, so page changes trigger
 * nothing here.
 */
class MusicPageChangeListener implements ViewPager.OnPageChangeListener {
    final MusicActivity activity;

    MusicPageChangeListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
