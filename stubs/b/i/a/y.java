// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name b.i.a.y: a ViewPager whose pages are fragments.
package b.i.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Each page is the fragment c(position), added to the pager through the manager; its view becomes
 * a child of the pager when the pager finishes the update. The shown page gets j(true), the page
 * that was shown before gets j(false).
 */
public abstract class y extends PagerAdapter {
    private final n manager;
    private B transaction;
    private Fragment primary;

    public y(n fm) {
        manager = fm;
    }

    /** getCount, obfuscated. */
    public abstract int a();

    /** getPageTitle, obfuscated. */
    public CharSequence a(int position) {
        return null;
    }

    /** getItem, obfuscated: a new fragment for the page. */
    public abstract h c(int position);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.a();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.op(B.ATTACH, container.getId(), container, fragment, tag);
        } else {
            fragment = c(position);
            if (fragment == null) {
                return null;
            }
            transaction.op(B.ADD, container.getId(), container, fragment, tag);
        }
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = manager.a();
        }
        transaction.op(B.DETACH, container.getId(), container, (Fragment) object, null);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            B done = transaction;
            transaction = null;
            done.a();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object != null && ((Fragment) object).getView() == view;
    }
}
