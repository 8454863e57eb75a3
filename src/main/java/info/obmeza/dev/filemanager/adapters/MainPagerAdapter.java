package info.obmeza.dev.filemanager.adapters;

import info.obmeza.dev.filemanager.fragments.VideoFolderFragment;
import info.obmeza.dev.filemanager.fragments.VideoFragment;

public class MainPagerAdapter extends b.i.a.y {
    /**
     * pageCount must stay equal to titles.length, since a(int) indexes titles by position without
     * a bound check.
     */
    final int pageCount = 2;
    private String[] titles;

    public MainPagerAdapter(b.i.a.n fm) {
        super(fm);
        this.titles = new String[]{"ALL", "FOLDER"};
    }

    @Override
    public int a() {
        return this.pageCount;
    }

    @Override
    public b.i.a.h c(int position) {
        // Positions other than 0 and 1 yield null.
        switch (position) {
            case 0:
                return new VideoFragment();
            case 1:
                return new VideoFolderFragment();
            default:
                return null;
        }
    }

    @Override
    public CharSequence a(int position) {
        return this.titles[position];
    }
}
