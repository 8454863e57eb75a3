/*
 * Supplies a two-page pager: position 0 gets a new VideoFragment and position 1 a new
 * VideoFolderFragment, each titled from the titles array by the same position.
 * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet.
 */
package info.obmeza.dev.filemanager.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import info.obmeza.dev.filemanager.fragments.VideoFolderFragment;
import info.obmeza.dev.filemanager.fragments.VideoFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * pageCount must stay equal to titles.length, since getPageTitle indexes titles by position without
     * a bound check.
     */
    final int pageCount = 2;
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        this.titles = new String[]{"ALL", "FOLDER"};
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VideoFragment();
            case 1:
                return new VideoFolderFragment();
            default:
                // Not reached while getCount returns 2, because the pager asks only for positions
                // below the count.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
