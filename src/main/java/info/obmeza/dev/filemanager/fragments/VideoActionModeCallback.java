/*
 * Drives the contextual action bar for selecting several videos in the video fragment. Creating
 * the mode inflates the menu and keeps its select-all and deselect-all items on the fragment.
 * Preparing it switches the adapter into selection mode, and destroying it switches that off and
 * shows the support action bar again. Select all and deselect all set every item's flag, redraw
 * and refresh the fragment's selection state, while delete asks for confirmation and leaves the
 * work to DeleteVideosListener.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class VideoActionModeCallback implements ActionMode.Callback {
    final VideoFragment fragment;

    VideoActionModeCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.adapter.setSelectionMode(false);
        // Assumes the host is an AppCompatActivity with a support action bar.
        boolean isShowing = ((AppCompatActivity)fragment.getActivity()).getSupportActionBar().isShowing();
        if(!isShowing){
            ((AppCompatActivity)fragment.getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        fragment.getActivity().getMenuInflater().inflate(R.menu.context_menu, menu);
        fragment.selectAllItem = menu.findItem(R.id.select_all);
        fragment.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int selectedCount;
        int i = 0;
        switch (item.getItemId()) {
            case R.id.select_all:
                // A null list is skipped, but the click is still reported as handled.
                if (fragment.videoItems != null) {
                    while (i < fragment.videoItems.size()) {
                        fragment.videoItems.get(i).setSelected(true);
                        i++;
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateSelectionState();
                }
                return true;
            case R.id.deselect_all:
                if (fragment.videoItems != null) {
                    while (i < fragment.videoItems.size()) {
                        fragment.videoItems.get(i).setSelected(false);
                        i++;
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateSelectionState();
                }
                return true;
            case R.id.delete:
                selectedCount = fragment.selectedCount;
                // The dialog appears only when at least one video is selected, worded in the
                // plural above one. This case then falls out to return false.
                if (fragment.selectedCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle("Delete Video");
                    builder.setMessage(selectedCount > 1 ? "Delete this Videos" : "Delete this video");
                    builder.setPositiveButton("Delete", new DeleteVideosListener(this));
                    builder.setNegativeButton("Cancel",null);
                    builder.create().show();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Called after creation and again whenever the mode is invalidated.
        fragment.adapter.setSelectionMode(true);
        return true;
    }
}
