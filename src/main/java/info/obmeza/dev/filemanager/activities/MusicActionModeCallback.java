/*
 * Drives the music list's selection mode through the action mode's lifecycle, sharing state with
 * the activity. Creation hands the select-all and deselect-all items to the activity so
 * updateSelection can toggle them. Prepare turns the adapter's selection mode on, and destroy
 * turns it off and restores the action bar. The select items set every entry's flag, redraw the
 * rows and recount through updateSelection. Delete only confirms, leaving the removal to
 * MusicDeleteListener.
 */
package info.obmeza.dev.filemanager.activities;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import info.obmeza.dev.filemanager.R;

/**
 * Callback for the selection menu on a music folder's list. It switches the adapter's selection
 * mode and handles the delete, select-all and deselect-all items.
 */
class MusicActionModeCallback implements ActionMode.Callback {
    final NextFolderMusicActivity activity;

    MusicActionModeCallback(NextFolderMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.context_menu, menu);
        // These items stay null until the mode is first created, which is why updateSelection
        // checks them for null.
        activity.selectAllItem = menu.findItem(R.id.select_all);
        activity.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        activity.musicAdapter.setSelectionMode(false);
        // The action bar was hidden when selection started.
        if (!activity.getSupportActionBar().isShowing()) {
            activity.getSupportActionBar().show();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The framework calls this whenever the mode is shown or invalidated, so selection mode is
        // set again each time.
        activity.musicAdapter.setSelectionMode(true);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // With nothing selected, no dialog is shown; deletion happens only on OK.
                if (activity.selectedCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Remove");
                    // The wording follows the count: 1 gives "Remove this file?", 2 or more gives
                    // "Remove these files?".
                    builder.setMessage(activity.selectedCount > 1 ? "Remove these files?" : "Remove this file?");
                    builder.setPositiveButton("OK", new MusicDeleteListener(this));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }
                break;
            case R.id.deselect_all:
                for (int i = 0; i < activity.musicList.size(); i++) {
                    activity.musicList.get(i).setSelected(false);
                }
                // The rows are redrawn before the recount. After select-all the count equals the
                // list size, so deselect-all becomes visible and select-all is hidden.
                activity.musicAdapter.notifyDataSetChanged();
                activity.updateSelection();
                return true;
            case R.id.select_all:
                for (int i = 0; i < activity.musicList.size(); i++) {
                    activity.musicList.get(i).setSelected(true);
                }
                activity.musicAdapter.notifyDataSetChanged();
                activity.updateSelection();
                return true;
        }
        // Items not handled here return false so other handlers can take them.
        return false;
    }
}
