/*
 * Contextual action mode callback for the audio list's multi-select. Creating the mode inflates
 * the context menu and gives the fragment its select-all and deselect-all items; preparing
 * switches the adapter into selection mode, and destroying switches it back and reshows the
 * support action bar if it was hidden. A delete click opens a removal confirmation handled by
 * DeleteClickListener2. Select-all and deselect-all mark every list item, notify the adapter, then
 * ask the fragment to recompute its selection state.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class SelectionModeCallback implements ActionMode.Callback {

    final AudioListFragment fragment;

    SelectionModeCallback(AudioListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.adapter.setSelectionMode(false);

        // The action bar is shown only when it is currently hidden.
        if (!((AppCompatActivity) fragment.getActivity()).getSupportActionBar().isShowing()) {
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        fragment.getActivity().getMenuInflater().inflate(R.menu.context_menu, menu);
        // These references are replaced each time a mode is created, so they always point at the
        // current mode's menu.
        fragment.selectAllItem = menu.findItem(R.id.select_all);
        fragment.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // delete menu item
                if (fragment.selectedCount > 0) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle("Remove");
                    // A count above one picks the plural message, e.g. 3 selected items. A count
                    // of exactly 1 picks the singular one.
                    builder.setMessage(fragment.selectedCount > 1 ? "Remove this images" : "Remove this image");
                    builder.setPositiveButton("OK", new DeleteClickListener2(this));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }

                // Returns false for delete whether or not the dialog opened. With nothing
                // selected, no dialog appears.
                return false;

            case R.id.select_all:
                for (int i = 0; i < fragment.audioItems.size(); i++) {
                    fragment.audioItems.get(i).setSelected(true);
                }

                // notify adapter
                fragment.adapter.notifyDataSetChanged();
                // Runs after the flags change, so the fragment recomputes its state from the
                // updated items.
                fragment.updateSelectionState();
                return true;

            case R.id.deselect_all:
                for (int i = 0; i < fragment.audioItems.size(); i++) {
                    fragment.audioItems.get(i).setSelected(false);
                }

                // notify adapter
                fragment.adapter.notifyDataSetChanged();
                fragment.updateSelectionState();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The framework calls this each time the mode's menu is prepared, not only the first time.
        fragment.adapter.setSelectionMode(true);
        return true;
    }
}
