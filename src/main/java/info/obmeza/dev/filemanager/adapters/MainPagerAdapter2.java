/*
 * Supplies two pager pages titled "ALL" and "FOLDER". Position 0 builds a new AudioListFragment
 * and position 1 a new AudioFolderFragment each time getItem is called.
 */
package info.obmeza.dev.filemanager.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import info.obmeza.dev.filemanager.fragments.AudioFolderFragment;
import info.obmeza.dev.filemanager.fragments.AudioListFragment;

public class MainPagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Must match the length of titles, since getPageTitle indexes that array directly.
     */
    final int pageCount = 2;
    private String[] titles = {"ALL", "FOLDER"};

    public MainPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AudioListFragment();
        }
        if (position != 1) {
            return null;
        }
        return new AudioFolderFragment();
    }
}
