/*
 * Handles taps and long presses on the video list of NextFolderVideoActivity. In selection mode a
 * tap toggles the entry; otherwise it opens PlayNextVideoActivity with the entry and its position
 * in a Bundle. A long press on a list of two or more entries clears all flags, selects the pressed
 * entry and starts the action mode, or toggles the entry if the mode is already on.
 */
package info.obmeza.dev.filemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.Serializable;

class VideoItemClickListener implements ItemClickListener {
    final NextFolderVideoActivity activity;

    VideoItemClickListener(NextFolderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        view.setSelected(true);
        // An empty list or a negative position makes the tap do nothing.
        if (activity.videoList.size() > 0 && position >= 0) {
            ImageEntry entry = activity.videoList.get(position);
            if (activity.videoAdapter.isSelectionMode()) {
                entry.setSelected(!entry.isSelected());
                activity.updateSelection();
                activity.videoAdapter.notifyDataSetChanged();
            } else {
                Bundle bundle = new Bundle();
                // The entry goes in as a Serializable under EXTRA_VIDEO_DATA and its index under
                // position, so the player screen receives both.
                bundle.putSerializable("EXTRA_VIDEO_DATA", (Serializable) activity.videoList.get(position));
                bundle.putInt("position", position);
                Intent intent = new Intent(activity, PlayNextVideoActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        view.setSelected(true);
        if (position >= 0) {
            ImageEntry entry = activity.videoList.get(position);
            if (activity.videoList.size() > 1) {
                // Outside selection mode every flag is cleared first, so only the pressed entry is
                // selected; onPrepareActionMode in VideoActionModeCallback then puts the adapter
                // into selection mode.
                if (!activity.videoAdapter.isSelectionMode()) {
                    for (int i = 0; i < activity.videoList.size(); i++) {
                        activity.videoList.get(i).setSelected(false);
                    }
                    entry.setSelected(true);
                    activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
                } else {
                    entry.setSelected(!entry.isSelected());
                    activity.videoAdapter.notifyDataSetChanged();
                }
                // The count is refreshed in both branches, and the action bar hidden here is shown
                // again when the mode is destroyed.
                activity.updateSelection();
                if (activity.getSupportActionBar().isShowing()) {
                    activity.getSupportActionBar().hide();
                }
            } else if (activity.videoList.size() == 1) {
                Toast.makeText(activity.getApplicationContext(), "AllImage size 1", Toast.LENGTH_LONG).show();
            }
        }
    }
}
