package info.obmeza.dev.filemanager.adapters;

import info.obmeza.dev.filemanager.fragments.AudioFolderFragment;
import info.obmeza.dev.filemanager.fragments.AudioListFragment;

public class MainPagerAdapter2 extends b.i.a.y {
    final int pageCount = 2;
    /**
     * Titles are indexed by position, so there must be one for each of the 2 pages.
     */
    private String[] titles = {"ALL", "FOLDER"};

    public MainPagerAdapter2(b.i.a.n fm) {
        super(fm);
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public CharSequence a(int position) {
        return titles[position];
    }

    @Override
    public b.i.a.h c(int position) {
        // A new fragment is built on every call. Positions other than 0 and 1 get null.
        if (position == 0) {
            return new AudioListFragment();
        }
        if (position != 1) {
            return null;
        }
        return new AudioFolderFragment();
    }
}
