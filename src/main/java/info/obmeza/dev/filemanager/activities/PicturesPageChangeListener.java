/*
 * Page-change listener for the ViewPager in PicturesActivity. All three callbacks have empty
 * bodies, so selecting a page, scrolling and scroll-state changes trigger nothing in the activity.
 */
package info.obmeza.dev.filemanager.activities;

import androidx.viewpager.widget.ViewPager;

class PicturesPageChangeListener implements ViewPager.OnPageChangeListener {
    final PicturesActivity activity;

    PicturesPageChangeListener(PicturesActivity activity) {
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
