/*
 * Supplies the two share tabs: position 0 is EmailContactsFragment titled Email, and position 1 is
 * PhoneShareFragment titled Phone. Each getItem call creates a fresh fragment, and any other
 * position yields null.
 */
package info.obmeza.dev.filemanager.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ShareTabsAdapter extends FragmentPagerAdapter {
    final int pageCount = 2;
    private String titles[] = new String[]{"Email", "Phone"};

    public ShareTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, since titles holds two entries.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new EmailContactsFragment();
            case 1:
                return new PhoneShareFragment();
        }
        return null;
    }
}
