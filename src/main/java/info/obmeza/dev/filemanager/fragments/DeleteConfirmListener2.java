/*
 * Runs when the delete dialog is confirmed. It walks the fragment's images and, for each selected
 * ImageEntry, removes its row from the adapter and deletes the matching MediaStore image row by
 * file path. It then shows a toast, refreshes the adapter, saves the adapter's item count in
 * MediaCounts.imageCount, and ends the action mode.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.model.ImageEntry;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final ActionModeCallback callback;
    DeleteConfirmListener2(ActionModeCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        Object current;
        // With no images list, the dialog just closes and the action mode stays open.
        if (callback.fragment.images != null) {
            for (int i = 0; i < callback.fragment.images.size(); i++) {
                current = callback.fragment.images.get(i);
                if (current instanceof ImageEntry) {
                    ImageEntry entry = (ImageEntry) current;
                    if (entry.isSelected()) {
                        // The adapter row is removed at index i, so i must still line up with the
                        // adapter's position for this entry.
                        callback.fragment.adapter.removeItem(i);

                        String path = entry.getPath();
                        // Deletes the rows whose DATA column equals the file path. The path is
                        // passed as a bound argument to the ? placeholder, so quotes or other
                        // characters in it are not read as SQL.
                        callback.fragment.getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                        // Steps i back so the next pass checks slot i again rather than moving
                        // past it.
                        i--;
                    }
                }
            }
            //show deleted successfully or items deleted
            Toast.makeText(callback.fragment.getActivity(), callback.fragment.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            callback.fragment.adapter.notifyDataSetChanged();

            // The shared image count is taken from adapter.getItemCount() only after all removals are done.
            MediaCounts.imageCount = callback.fragment.adapter.getItemCount();
            callback.fragment.actionMode.finish();
        }
    }
}
