/*
 * Forwards a tap on a drawer row to the drawer's listener, with the same view and position, and
 * then closes the drawer; long presses do nothing.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class DrawerClickListener implements FragmentDrawer.DrawerClickCallback {
    final FragmentDrawer drawer;

    DrawerClickListener(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        this.drawer.listener.onItemClick(view, position);
        this.drawer.drawerLayout.closeDrawer(this.drawer.containerView);
    }
}
