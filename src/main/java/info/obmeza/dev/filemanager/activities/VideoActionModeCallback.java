/*
 * Drives the contextual action mode for selecting videos in NextFolderVideoActivity. Creating the
 * mode inflates the context menu and stores its select-all and deselect-all items on the activity.
 * Preparing the mode turns the adapter's selection mode on, and destroying it turns selection mode
 * off and shows the action bar again. The delete item asks for confirmation and leaves the removal
 * to DeleteConfirmListener, while the select items set every entry's flag and refresh the count.
 */
package info.obmeza.dev.filemanager.activities;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import info.obmeza.dev.filemanager.R;

class VideoActionModeCallback implements ActionMode.Callback {
    final NextFolderVideoActivity activity;

    VideoActionModeCallback(NextFolderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
        // These menu items are kept on the activity for use outside this callback.
        activity.selectAllItem = menu.findItem(R.id.select_all);
        activity.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Leaving the mode by any path, including the finish call after deletion, ends selection
        // mode and restores the action bar that the long press hid.
        activity.videoAdapter.setSelectionMode(false);
        if (!activity.getSupportActionBar().isShowing()) {
            activity.getSupportActionBar().show();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Selection mode is switched on here rather than in onCreateActionMode; returning true
        // reports the menu as updated.
        activity.videoAdapter.setSelectionMode(true);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // With nothing selected, the delete item does nothing and the mode stays open.
                if (activity.selectedCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Remove");
                    String message = activity.selectedCount > 1 ? "Remove this images" : "Remove this image";
                    builder.setMessage(message);
                    // Removal happens only when OK is pressed. Cancel has a null listener, so the
                    // dialog just closes and the selections remain.
                    builder.setPositiveButton("OK", new DeleteConfirmListener(this));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }
                // The break leads to return false for delete, while the two select cases return
                // true.
                break;
            case R.id.deselect_all:
                if (activity.videoList != null) {
                    for (int i = 0; i < activity.videoList.size(); i++) {
                        activity.videoList.get(i).setSelected(false);
                    }
                    activity.videoAdapter.notifyDataSetChanged();
                    activity.updateSelection();
                }
                return true;
            case R.id.select_all:
                if (activity.videoList != null) {
                    for (int i = 0; i < activity.videoList.size(); i++) {
                        activity.videoList.get(i).setSelected(true);
                    }
                    activity.videoAdapter.notifyDataSetChanged();
                    activity.updateSelection();
                }
                return true;
        }
        // Any other item ID returns false, so the click is not treated as handled.
        return false;
    }
}
