// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under its obfuscated name c_2: a drawer's indicator and listener.
package androidx.appcompat.app;

import android.view.View;

/** DrawerLayout.a(c_2) registers it; the drawer reports its slide, open and close to it. */
public abstract class c_2 {
    /** Matches the indicator to the drawer's state. */
    public abstract void syncState();

    public abstract void onDrawerSlide(View drawerView, float slideOffset);

    public abstract void onDrawerOpened(View drawerView);

    public abstract void onDrawerClosed(View drawerView);
}
