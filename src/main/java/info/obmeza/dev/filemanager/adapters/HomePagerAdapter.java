package info.obmeza.dev.filemanager.adapters;

import info.obmeza.dev.filemanager.fragments.AllImagesFragment;
import info.obmeza.dev.filemanager.fragments.FolderFragment;

/**
 * Two pages, where the index into titles matches the case in c(). To add a page, change titles,
 * pageCount and the switch together.
 */
public class HomePagerAdapter extends b.i.a.y {

    private String titles[] = new String[]{"ALL", "FOLDER"};
    final int pageCount = 2;
    public HomePagerAdapter(b.i.a.n fm) {
        super(fm);
    }

    @Override
    public int a() {
        return pageCount;
    }

    @Override
    public CharSequence a(int position) {
        return titles[position];
    }

    @Override
    public b.i.a.h c(int position) {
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
