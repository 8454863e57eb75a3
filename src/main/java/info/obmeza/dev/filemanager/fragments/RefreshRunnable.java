/*
 * Runnable that syncs the drawer toggle's indicator with the drawer's current open or closed
 * state.
 */
package info.obmeza.dev.filemanager.fragments;

class RefreshRunnable implements Runnable {
    final FragmentDrawer drawer;

    RefreshRunnable(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerToggle.syncState();
    }
}
