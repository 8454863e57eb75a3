/*
 * Drawer toggle that rebuilds the activity's options menu whenever the drawer finishes opening or
 * closing. It also fades a second toolbar as the drawer slides.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class DrawerToggle extends ActionBarDrawerToggle {
    /**
     * Supplies the host activity whose options menu is invalidated.
     */
    final FragmentDrawer drawer;
    final Toolbar fadingToolbar;

    /**
     * The first toolbar goes to the base toggle, which puts its indicator there; fadingToolbar is
     * the one faded in onDrawerSlide.
     */
    DrawerToggle(FragmentDrawer fragmentDrawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar fadingToolbar) {
        super(activity, drawerLayout, toolbar,  openDrawerContentDescRes,  closeDrawerContentDescRes);
        drawer = fragmentDrawer;
        this.fadingToolbar = fadingToolbar;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Calling super first keeps the base toggle's indicator handling. The invalidate then asks
        // the activity to rebuild its menu for the new drawer state.
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);

        float moveFactor = (slideOffset * 1f);
        // slideOffset runs from 0 when closed to 1 when open, so alpha is 1 - offset / 2. Half
        // open gives 0.75 and fully open gives 0.5, so the toolbar never drops below half opacity.
        fadingToolbar.setAlpha(1.0f - (moveFactor / 2));
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        drawer.getActivity().invalidateOptionsMenu();
    }
}
