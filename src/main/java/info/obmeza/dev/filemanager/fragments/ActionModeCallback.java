package info.obmeza.dev.filemanager.fragments;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.n;
import androidx.appcompat.app.o;

import b.a.c.b_2;
import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

/**
 * Action mode for AllImagesFragment. Creating it inflates the context menu and stores the
 * select/deselect items on the fragment, so updateSelectionState can switch their visibility.
 */
class ActionModeCallback implements b_2.a_2 {
    final AllImagesFragment fragment;
    ActionModeCallback(AllImagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Turns adapter selection off; b(actionMode, menu) is what turns it back on.
     */
    public void a(b_2 actionMode) {
        fragment.adapter.setSelectionEnabled(false);
        // show the action bar again
        if (!((o) fragment.d()).j().k()) {
            ((o) fragment.d()).j().n();
        }

    }

    public boolean a(b_2 actionMode, Menu menu) {
        fragment.d().getMenuInflater().inflate(R.menu.context_menu, menu);
        fragment.selectAllItem = menu.findItem(R.id.select_all);
        fragment.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    public boolean a(b_2 actionMode, MenuItem item) {
        Object current;
        switch (item.getItemId()) {
            // Select all and deselect all change only ImageEntry items and skip other objects in
            // images. The adapter is refreshed before the selection state is recomputed.
            case R.id.select_all:
                if (fragment.images != null) {
                    for (int i = 0; i < fragment.images.size(); i++) {
                        current = fragment.images.get(i);
                        if (current instanceof ImageEntry) {
                            ImageEntry e = (ImageEntry) current;
                            e.setSelected(true);
                        }
                    }
                    fragment.adapter.c();
                    fragment.updateSelectionState();
                }
                return true;

            case R.id.deselect_all:
                if (fragment.images != null) {
                    for (int i = 0; i < fragment.images.size(); i++) {
                        current = fragment.images.get(i);
                        if (current instanceof ImageEntry) {
                            ImageEntry e = (ImageEntry) current;
                            e.setSelected(false);
                        }
                    }
                    fragment.adapter.c();
                    fragment.updateSelectionState();
                }
                return true;
            case R.id.delete:
                // Delete does nothing when no item is selected. The message is plural when more
                // than one is selected.
                if (fragment.selectedCount > 0) {
                    n.a_2 builder = new n.a_2(fragment.d());
                    builder.b("Remove");
                    if (fragment.selectedCount > 1)
                        builder.a("Remove this images");
                    else builder.a("Remove this image");

                    // Deletion happens only when OK is pressed. Cancel has no listener and just
                    // closes the dialog.
                    builder.c("OK", new DeleteConfirmListener2(this));
                    builder.a("Cancel", null);
                    n dialog = builder.a();
                    dialog.show();
                }
                break;
        }
        // Select and deselect return true; delete breaks out and returns false.
        return false;
    }

    public boolean b(b_2 actionMode, Menu menu) {
        fragment.adapter.setSelectionEnabled(true);
        return true;
    }
}
