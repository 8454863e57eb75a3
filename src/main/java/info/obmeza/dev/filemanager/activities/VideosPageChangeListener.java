/*
 * Implements ViewPager's page-change callbacks for VideosActivity. Each of the three callbacks is
 * empty, so selecting or scrolling a page triggers nothing from this class.
 */
package info.obmeza.dev.filemanager.activities;

import androidx.viewpager.widget.ViewPager;

class VideosPageChangeListener implements ViewPager.OnPageChangeListener {

    final VideosActivity activity;

    VideosPageChangeListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
