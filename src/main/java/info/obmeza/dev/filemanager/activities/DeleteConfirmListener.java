/*
 * Deletes the selected videos once the user confirms the delete dialog. It walks the activity's
 * video list and, for each selected entry, removes it from the adapter and deletes the matching
 * MediaStore video row by file path. It then shows a toast, refreshes the adapter, copies the
 * adapter's items into MediaCounts.videoFolderItems and finishes the action mode.
 */
package info.obmeza.dev.filemanager.activities;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.model.ImageEntry;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final VideoActionModeCallback actionCallback;

    DeleteConfirmListener(VideoActionModeCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null list skips everything, including the toast and closing the action mode.
        if (actionCallback.activity.videoList != null) {
            for (int i = 0; i < actionCallback.activity.videoList.size(); i++) {
                if (actionCallback.activity.videoList.get(i).isSelected()) {
                    // The entry is read before removeItem(i), so its path is still at hand for the
                    // MediaStore delete.
                    ImageEntry entry = actionCallback.activity.videoList.get(i);
                    actionCallback.activity.videoAdapter.removeItem(i);
                    // The row is matched on the DATA column equal to the entry's path; a path with
                    // no matching row deletes nothing.
                    actionCallback.activity.getContentResolver().delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "=?",
                            new String[]{entry.getPath()});
                    // the entry left the list, so the same index is checked again
                    i--;
                }
            }
            Toast.makeText(actionCallback.activity.getApplicationContext(), actionCallback.activity.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            actionCallback.activity.videoAdapter.notifyDataSetChanged();
            // The adapter's remaining items go into a static field, so any code reading it
            // afterwards sees the list without the deleted videos.
            MediaCounts.videoFolderItems = actionCallback.activity.videoAdapter.getItems();
            actionCallback.activity.actionMode.finish();
        }
    }
}
