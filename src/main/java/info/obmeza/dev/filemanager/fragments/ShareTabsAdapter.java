package info.obmeza.dev.filemanager.fragments;

/**
 * pageCount must match both the titles length and the switch cases. Any other position returns
 * null.
 */
public class ShareTabsAdapter extends b.i.a.y {
    final int pageCount = 2;
    private String titles[] = new String[]{"Email", "Phone"};

    public ShareTabsAdapter(b.i.a.n fm) {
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
        switch (position) {
            case 0:
                return new EmailContactsFragment();
            case 1:
                return new PhoneShareFragment();
        }
        return null;
    }
}
