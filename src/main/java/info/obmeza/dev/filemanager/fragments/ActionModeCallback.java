/*
 * Provides the contextual action bar for AllImagesFragment. onCreateActionMode inflates the
 * context menu and hands the select-all and deselect-all items to the fragment.
 * onPrepareActionMode switches the adapter into selection mode, and onDestroyActionMode switches
 * it back and reshows the action bar. Select all and deselect all set the flag on every ImageEntry
 * in the fragment's images, then refresh the adapter and the fragment's selection state. Delete
 * opens a confirmation dialog whose OK button hands the actual removal to DeleteConfirmListener2.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

class ActionModeCallback implements ActionMode.Callback {
    /**
     * Gives access to the fragment's images, adapter, selection count and menu fields.
     */
    final AllImagesFragment fragment;
    ActionModeCallback(AllImagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Turns adapter selection off; onPrepareActionMode is what turns it back on.
     */
    public void onDestroyActionMode(ActionMode actionMode) {
        fragment.adapter.setSelectionMode(false);
        // show the action bar again
        if (!((AppCompatActivity) fragment.getActivity()).getSupportActionBar().isShowing()) {
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().show();
        }

    }

    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        fragment.getActivity().getMenuInflater().inflate(R.menu.context_menu, menu);
        // The fragment keeps references to these two items so later code can change their
        // visibility without this menu.
        fragment.selectAllItem = menu.findItem(R.id.select_all);
        fragment.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        Object current;
        switch (item.getItemId()) {
            case R.id.select_all:
                // A null images list means nothing has loaded yet, so the click is consumed
                // without doing anything.
                if (fragment.images != null) {
                    for (int i = 0; i < fragment.images.size(); i++) {
                        current = fragment.images.get(i);
                        // images holds Object values, so any item that is not an ImageEntry is
                        // skipped rather than cast.
                        if (current instanceof ImageEntry) {
                            ImageEntry entry = (ImageEntry) current;
                            entry.setSelected(true);
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // Recounts selections after the bulk change, so the title and menu items
                    // reflect the new state.
                    fragment.updateSelectionState();
                }
                return true;

            case R.id.deselect_all:
                if (fragment.images != null) {
                    for (int i = 0; i < fragment.images.size(); i++) {
                        current = fragment.images.get(i);
                        if (current instanceof ImageEntry) {
                            ImageEntry entry = (ImageEntry) current;
                            entry.setSelected(false);
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateSelectionState();
                }
                return true;
            case R.id.delete:
                // With nothing selected, Delete does nothing and no dialog appears.
                if (fragment.selectedCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle("Remove");
                    // Chooses the wording by count: 1 gives the singular message and 2 or more
                    // give the plural one.
                    if (fragment.selectedCount > 1)
                        builder.setMessage("Remove this images");
                    else builder.setMessage("Remove this image");

                    // The listener receives this callback so it can reach the fragment; Cancel has
                    // no listener and only dismisses the dialog.
                    builder.setPositiveButton("OK", new DeleteConfirmListener2(this));
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
        }
        return false;
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        fragment.adapter.setSelectionMode(true);
        return true;
    }
}
