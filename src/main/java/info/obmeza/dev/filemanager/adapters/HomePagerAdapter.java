package info.obmeza.dev.filemanager.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import info.obmeza.dev.filemanager.fragments.AllImagesFragment;
import info.obmeza.dev.filemanager.fragments.FolderFragment;

/**
 * Two pages, where the index into titles matches the case in getItem. To add a page, change titles,
 * pageCount and the switch together.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private String titles[] = new String[]{"ALL", "FOLDER"};
    final int pageCount = 2;
    public HomePagerAdapter(FragmentManager fm) {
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
        switch (position){
            case 0 :
                return new AllImagesFragment();
            case 1 :
                return  new FolderFragment();
        }
        // Any position other than 0 or 1 returns null.
        return null;
    }

}
