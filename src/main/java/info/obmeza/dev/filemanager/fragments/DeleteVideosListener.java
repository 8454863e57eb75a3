/*
 * Runs when the user confirms deletion of the selected videos: each selected item is removed from
 * the fragment's adapter and its MediaStore video row, matched by file path, is deleted. A toast
 * then reports the result, and on success the list is redrawn and the action mode closed.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class DeleteVideosListener implements DialogInterface.OnClickListener {
    final VideoActionModeCallback callback;

    DeleteVideosListener(VideoActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deletedRows holds only the row count of the last delete, or -1 if nothing was selected.
        // Success is therefore reported whenever any delete ran, even one that matched zero rows.
        int deletedRows = -1;
        for (int i = 0; i < callback.fragment.videoItems.size(); i++) {
            if (callback.fragment.videoItems.get(i).isSelected()) {
                // The entry is read before removeItem so that its path is still at hand for the
                // MediaStore delete.
                ImageEntry removedVideo = callback.fragment.videoItems.get(i);
                callback.fragment.adapter.removeItem(i);
                deletedRows= callback.fragment.getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{removedVideo.getPath()});
                // Stepping back rechecks index i, which holds the next item if removeItem shrank
                // videoItems.
                i--;
            }
        }
        if (deletedRows > -1) {
            Toast.makeText(callback.fragment.getActivity(), callback.fragment.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            callback.fragment.adapter.notifyDataSetChanged();
            callback.fragment.actionMode.finish();
        } else {
            Toast.makeText(callback.fragment.getActivity(), callback.fragment.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
        }
    }
}
